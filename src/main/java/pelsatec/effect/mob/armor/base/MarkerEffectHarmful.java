/*
 * Harmful marker built straight on MobEffect, not ArmorEffect. Its tick check returns false for
 * any duration and amplifier, and both entity hooks have empty bodies, so the effect's presence is
 * its only result.
 */
package pelsatec.effect.mob.armor.base;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class MarkerEffectHarmful extends MobEffect {

    public MarkerEffectHarmful() {
        super(MobEffectCategory.HARMFUL, 0xA7B6B6);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    @Override
    public void m_6742_(@NotNull LivingEntity livingEntity, int amplifier) {

    }

    @Override
    public void m_19461_(Entity source, Entity indirectSource, @NotNull LivingEntity livingEntity, int amplifier, double health) {

    }
}
