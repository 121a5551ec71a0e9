// Stand-in for Forge's Tags (not the real one): the Forge tags pelsatec checks.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_MUSHROOM = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("forge", "is_mushroom"));
    }
}
