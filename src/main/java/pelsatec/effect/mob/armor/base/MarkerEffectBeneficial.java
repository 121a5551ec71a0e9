/*
 * Armor effect with a fixed colour whose only override returns false for any duration and
 * amplifier.
 */
package pelsatec.effect.mob.armor.base;

import pelsatec.effect.mob.armor.ArmorEffect;

/**
 * Marker mob effect that never ticks
 */
public class MarkerEffectBeneficial extends ArmorEffect {

    public MarkerEffectBeneficial() {
        super(0xA7B6B6);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

}
