// Stand-in for GeckoLib's GeoArmorRenderer (not the real library): an armor model fitted to the wearer per render; drawing is not done.
package software.bernie.geckolib.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class GeoArmorRenderer<T> extends HumanoidModel<LivingEntity> {
    private final DefaultedItemGeoModel<T> model;
    public Entity currentEntity;
    public ItemStack currentStack;
    public EquipmentSlot currentSlot;
    public HumanoidModel<?> baseModel;

    /**
     * Keeps the model but never reads it; in GeckoLib it supplies the armor's geometry, texture
     * and animations.
     */
    public GeoArmorRenderer(DefaultedItemGeoModel<T> model) {
        super(new ModelPart());
        this.model = model;
    }

    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.baseModel = baseModel;
    }
}
