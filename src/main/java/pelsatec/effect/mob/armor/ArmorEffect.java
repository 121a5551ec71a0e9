package pelsatec.effect.mob.armor;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Beneficial effect that armor gives. It ticks every tick unless a subclass says otherwise.
 */
public class ArmorEffect extends MobEffect {
    public ArmorEffect(int color) {
        super(MobEffectCategory.BENEFICIAL, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
