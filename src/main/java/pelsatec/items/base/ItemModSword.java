package pelsatec.items.base;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Sword whose damage comes from its tier alone, at the usual sword speed. Subclasses add their
 * tooltip lines through addAdditionalInformation.
 */
public class ItemModSword extends SwordItem {
    public ItemModSword(Tier tier) {
        this(tier, new Properties());
    }

    public ItemModSword(Tier tier, Properties properties) {
        super(tier, 0, -2.4F, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        addAdditionalInformation(tooltip);
    }

    protected void addAdditionalInformation(List<Component> list) {
    }
}
