// Stand-in for Valoria's SoundsRegistry (not the real mod): the sounds pelsatec plays, made on first get().
package com.idark.valoria.registries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class SoundsRegistry {
    public static final Supplier<SoundEvent> RECHARGE = sound("recharge");
    public static final Supplier<SoundEvent> BLOODHOUND_ABILITY_LEGACY = sound("bloodhound_ability_legacy");
    public static final Supplier<SoundEvent> SWIFTSLICE = sound("swiftslice");
    public static final Supplier<SoundEvent> WICKED_CRYSTAL_TRANSFORM = sound("wicked_crystal_transform");

    /**
     * Each sound is only created here and never registered, unlike Valoria, which registers its
     * sounds with Forge.
     */
    private static Supplier<SoundEvent> sound(String name) {
        return Suppliers.memoize(() -> SoundEvent.m_262824_(new ResourceLocation("valoria", name)));
    }
}
