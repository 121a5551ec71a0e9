/*
 * GeckoLib armor item. The client extension hands the game a DivinePhantasmArmorRenderer in place
 * of the humanoid armor model. GeckoLib keeps the item's animation state in the cache. Everything
 * else is inherited from DivineFullSetArmor; this class adds rendering only.
 */
package pelsatec.items.armor;

import pelsatec.items.base.DivineFullSetArmor;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Full-set armor drawn by GeckoLib through DivinePhantasmArmorRenderer instead of a layer model.
 */
public class DivinePhantasmArmor extends DivineFullSetArmor implements GeoItem {
    /**
     * Created once per item with this item as owner; getAnimatableInstanceCache hands back this
     * same cache every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public DivinePhantasmArmor(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
    }

    /**
     * Forge asks for this only on the client. The anonymous extension holds the renderer field,
     * which lives as long as the extension does.
     */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private DivinePhantasmArmorRenderer renderer;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                // One renderer per item, made on first use, then fitted to the wearer and slot.
                if (renderer == null) renderer = new DivinePhantasmArmorRenderer();
                // The shared renderer has to be refitted on every call, since one instance serves
                // every wearer and slot of this item.
                renderer.prepForRender(living, stack, slot, original);
                return renderer;
            }
        });
    }

    /**
     * The armor is static, so it has no animation controllers.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
