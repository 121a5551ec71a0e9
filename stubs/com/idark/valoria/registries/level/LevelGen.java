// Stand-in for Valoria's LevelGen (not the real mod): the Valoria dimension key.
package com.idark.valoria.registries.level;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class LevelGen {
    public static final ResourceKey<Level> VALORIA_KEY = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("valoria", "the_valoria"));
}
