// Stand-in for Valoria's EffectsRegistry (not the real mod): the effects pelsatec applies, made on first get().
package com.idark.valoria.registries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class EffectsRegistry {
    public static final Supplier<MobEffect> EXHAUSTION = Suppliers.memoize(() -> new MobEffect(MobEffectCategory.HARMFUL, 0x4b3b2a) {});
}
