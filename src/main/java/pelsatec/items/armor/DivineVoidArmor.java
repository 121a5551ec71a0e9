/*
 * Armor piece of the full-set family that draws itself with its own humanoid model on the client.
 * initializeClient hands Forge one shared renderer object. When the game asks that renderer for a
 * model, it first checks whether the stack carries an item skin and, if so, returns the skinnable
 * item's own model. Otherwise it builds a fresh model from the inner layer for leggings and from
 * the outer layer for every other slot.
 */
package pelsatec.items.armor;

import com.idark.valoria.client.ValoriaLayers;
import com.idark.valoria.client.model.armor.BaseArmorModel;

import pelsatec.items.base.DivineFullSetArmor;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.common.registry.item.armor.SkinableArmorItem;
import pro.komaru.tridot.common.registry.item.skins.ItemSkin;

public class DivineVoidArmor extends DivineFullSetArmor {
    public DivineVoidArmor(ArmorItem.Type type, ArmorMaterial material, Properties properties) {
        // The arguments arrive as (type, material) but the superclass takes (material, type), so
        // they are swapped here.
        super(material, type, properties);
    }
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(ArmorRender.INSTANCE);
    }

    private static final class ArmorRender implements IClientItemExtensions {
        /**
         * The renderer holds no state, so one instance serves every piece and every wearer.
         */
        private static final ArmorRender INSTANCE = new ArmorRender();
        @Override
        public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> model) {
            EntityModelSet models = Minecraft.m_91087_().m_167973_();
            // A skin only takes over when the item is skinnable and ItemSkin finds a skin on this
            // stack; otherwise the default layers below are used.
            if(stack.m_41720_() instanceof SkinableArmorItem sArm) {
                ItemSkin skin = ItemSkin.itemSkin(stack);
                if(skin != null)return (HumanoidModel<?>)sArm.getArmorModel(living, stack, slot, model);
            }
            // Leggings use the inner layer and helmet, chestplate and boots use the outer one,
            // which is why the check compares against LEGS alone.
            ModelPart root = models.m_171103_(slot == EquipmentSlot.LEGS ? ValoriaLayers.VOID_ARMOR_INNER : ValoriaLayers.VOID_ARMOR_OUTER);
            return new BaseArmorModel(root);
        }
    }
}
