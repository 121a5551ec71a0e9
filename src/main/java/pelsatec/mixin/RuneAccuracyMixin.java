/*
 * Gives RuneAccuracy an m_7373_ override that keeps the superclass lines and appends one gray line
 * from the "tooltip.valoria.crit" key. It passes "25%" when the stack m_150930_
 * ItemsRegistry.runeAccuracy and "15%" otherwise.
 */
package pelsatec.mixin;

import com.idark.valoria.registries.ItemsRegistry;
import com.idark.valoria.registries.item.types.curio.charm.rune.AbstractRuneItem;
import com.idark.valoria.registries.item.types.curio.charm.rune.RuneAccuracy;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(RuneAccuracy.class)
public abstract class RuneAccuracyMixin extends AbstractRuneItem {

    /**
     * The constructor is needed to extend AbstractRuneItem and passes pProperties straight
     * through.
     */
    public RuneAccuracyMixin(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Calling super first places the crit line after the inherited ones.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237110_("tooltip.valoria.crit", pStack.m_150930_(ItemsRegistry.runeAccuracy.get()) ? "25%" : "15%").m_130940_(ChatFormatting.GRAY));
    }
}
