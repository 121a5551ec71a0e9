/*
 * A sword item on ItemModSword whose tooltip puts the maul shields line from LocalizeUtils ahead
 * of the lines the base class appends.
 */
package pelsatec.items.vethea;

import pelsatec.items.base.ItemModSword;
import pelsatec.util.LocalizeUtils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class ItemMaul extends ItemModSword {
    public ItemMaul(Tier material) {
        super(material);
    }
    /**
     * Builds fresh Item.Properties carrying only the given rarity. The single-argument constructor
     * leaves properties entirely to the base class.
     */
    public ItemMaul(Rarity rarity, Tier material) {
        super(material, new Item.Properties().m_41497_(rarity));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        // This is added before the super call so that it comes before every line the base class
        // appends.
        tooltip.add(LocalizeUtils.maulShields());
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
}
