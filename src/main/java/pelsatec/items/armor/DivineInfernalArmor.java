/*
 * Infernal variant of the full-set divine armor with a custom client model;
 * DivinePyratiteArmorItem extends it. Forge receives one ArmorRender through initializeClient. For
 * each piece it either defers to the item's skin model when ItemSkin finds a skin on the stack, or
 * wraps a baked layer in BaseArmorModel. The constructor order is type, material, properties.
 */
package pelsatec.items.armor;

import com.idark.valoria.client.ValoriaLayers;
import com.idark.valoria.client.model.armor.BaseArmorModel;

import pelsatec.items.base.DivineFullSetArmor;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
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

public class DivineInfernalArmor extends DivineFullSetArmor {
    public DivineInfernalArmor(ArmorItem.Type type, ArmorMaterial material, Item.Properties properties) {
        super(material, type, properties);
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(ArmorRender.INSTANCE);
    }

    private static final class ArmorRender implements IClientItemExtensions {
        /**
         * The renderer holds no fields, so a single static instance serves all pieces, including
         * those of subclasses that inherit initializeClient.
         */
        private static final ArmorRender INSTANCE = new ArmorRender();

        @NotNull
        @Override
        public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> model) {
            final var models = Minecraft.m_91087_().m_167973_();

            if (stack.m_41720_() instanceof SkinableArmorItem skinableArmorItem) {
                ItemSkin skin = ItemSkin.itemSkin(stack);
                if (skin != null) {
                    // Skinned stacks never reach the Valoria layers.
                    return (HumanoidModel<?>) skinableArmorItem.getArmorModel(living, stack, slot, model);
                }
            }

            // Leggings use the inner layer and every other slot uses the outer one, so CHEST and
            // FEET both map to INFERNAL_ARMOR_OUTER.
            final ModelPart root = models.m_171103_(slot == EquipmentSlot.LEGS ? ValoriaLayers.INFERNAL_ARMOR_INNER : ValoriaLayers.INFERNAL_ARMOR_OUTER);
            return new BaseArmorModel(root);
        }
    }
}
