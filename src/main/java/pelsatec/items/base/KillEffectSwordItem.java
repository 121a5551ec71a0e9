/*
 * A sword item that carries a fixed list of effect instances and a flag that only picks the
 * wording of its tooltip header. The tooltip method adds the header after the superclass's lines,
 * then one blue-bulleted line per effect.
 */
package pelsatec.items.base;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KillEffectSwordItem extends SwordItem {

    /**
     * Read here only to choose the tooltip header; other code can read it through isPlayerOnly.
     */
    private final boolean playerOnly;
    /**
     * The list is copied from the varargs array, so later changes to that array don't reach it; it
     * is public and can't be modified.
     */
    public final ImmutableList<MobEffectInstance> effects;

    public KillEffectSwordItem(Tier pTier, int pAttackDamageIn, float pAttackSpeedIn, Properties pProperties, boolean pPlayerOnly, MobEffectInstance... pEffects) {
        super(pTier, pAttackDamageIn, pAttackSpeedIn, pProperties);
        playerOnly = pPlayerOnly;
        // Guava's copyOf throws on a null element, so every effect passed in must be non-null.
        effects = ImmutableList.copyOf(pEffects);
    }
    public KillEffectSwordItem(Tier pTier, int pAttackDamageIn, float pAttackSpeedIn, Properties pProperties, MobEffectInstance... pEffects) {
        // Delegates with false, so items built this way show the mob header.
        this(pTier, pAttackDamageIn, pAttackSpeedIn, pProperties, false, pEffects);
    }

    public boolean isPlayerOnly() {
        return playerOnly;
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        Component triggerHeader = playerOnly ? Component.m_237113_("При убийстве игрока:").m_130940_(ChatFormatting.GRAY)
                                             : Component.m_237113_("При убийстве моба:").m_130940_(ChatFormatting.GRAY);
        pTooltipComponents.add(triggerHeader);
        for (MobEffectInstance effectInstance : effects) {
            MutableComponent effectText = Component.m_237115_(effectInstance.m_19576_());

            // Amplifier 0 adds no potency text; amplifier 1, for example, adds the
            // "potion.potency.1" key around the name.
            if (effectInstance.m_19564_() > 0)
                effectText = Component.m_237110_("potion.withAmplifier", effectText, Component.m_237115_("potion.potency." + effectInstance.m_19564_()));

            // The duration wrapper goes around whatever text the amplifier step produced, so the
            // amplifier text ends up inside it.
            effectText = Component.m_237110_("potion.withDuration", effectText, MobEffectUtil.m_267641_(effectInstance, 1));
            // The bullet keeps its blue formatting; only the effect text takes the formatting read
            // from the effect instance.
            pTooltipComponents.add(Component.m_237113_("  • ").m_130940_(ChatFormatting.BLUE).m_7220_(effectText.m_130940_(effectInstance.m_19544_().m_19483_().m_19497_())));
        }
    }

}
