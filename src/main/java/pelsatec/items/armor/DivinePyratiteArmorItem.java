/*
 * Pyratite armor piece that reuses the infernal client model and adds one tooltip line.
 */
package pelsatec.items.armor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DivinePyratiteArmorItem extends DivineInfernalArmor {
    public DivinePyratiteArmorItem(ArmorItem.Type type, ArmorMaterial material, Item.Properties properties) {
        super(type, material, properties);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flags) {
        super.m_7373_(stack, world, list, flags);
        // Inserted at index 1, after whatever super placed first, so the list must already hold at
        // least one entry or the add throws. The line is a translatable key shown in gray.
        list.add(1, Component.m_237115_("tooltip.valoria.pyratite_armor").m_130940_(ChatFormatting.GRAY));
    }
}
