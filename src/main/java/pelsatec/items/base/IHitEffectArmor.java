/*
 * Adds hit effects to armor: implementers supply a chance and an effect list. applyHitEffects
 * rolls once and applies the whole list, and the tooltip helper writes one line per effect.
 */
package pelsatec.items.base;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import pro.komaru.tridot.util.Tmp;

public interface IHitEffectArmor {

    float getHitChance();

    List<MobEffectInstance> getHitEffects();

    /**
     * A single roll decides all effects together, and each effect is applied as a new copy.
     */
    default void applyHitEffects(LivingEntity target) {
        if (Tmp.rnd.chance(getHitChance())) {
            for (MobEffectInstance e : getHitEffects()) {
                target.m_7292_(new MobEffectInstance(e));
            }
        }
    }

    default void appendHitEffectTooltip(ItemStack stack, List<Component> tooltip) {
        List<MobEffectInstance> effects = getHitEffects();
        if (effects.isEmpty()) return;

        // The chance is a fraction here, so 0.25 prints as "25.0%".
        float chance = getHitChance() * 100f;


        for (MobEffectInstance eff : effects) {
            tooltip.add(Component.m_237113_(" ")
                    .m_7220_(Component.m_237113_(" ").m_7220_(Component.m_237110_("tooltip.tridot.applies_with_chance_target",
                            String.format("%.1f%%", chance)
                    ).m_130940_(ChatFormatting.GRAY)))
                    .m_7220_(eff.m_19544_().m_19482_().m_6881_()
                            .m_130938_(stack.m_41791_().getStyleModifier()))

            );
        }

    }
}
