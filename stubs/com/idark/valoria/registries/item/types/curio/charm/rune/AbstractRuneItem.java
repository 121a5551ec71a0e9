// Stand-in for Valoria's AbstractRuneItem (not the real mod): a single rune charm with a shared tooltip line.
package com.idark.valoria.registries.item.types.curio.charm.rune;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public abstract class AbstractRuneItem extends Item implements ICurioItem {
    public AbstractRuneItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.valoria.rune").m_130940_(ChatFormatting.GRAY));
    }
}
