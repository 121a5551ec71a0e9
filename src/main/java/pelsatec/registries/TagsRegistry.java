package pelsatec.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.block.Block;

public class TagsRegistry {

    private static final String MODID = "pelsatec";

    /**
     * Adds no namespace, so callers must pass a full location.
     */
    private static TagKey<DamageType> damage(ResourceLocation name) {
        return TagKey.m_203882_(Registries.f_268580_, name);
    }

    private static TagKey<Block> tagBlock(String name) {
        // Always places the block tag under the pelsatec namespace.
        return BlockTags.create(new ResourceLocation(MODID, name));
    }

    /**
     * Resolves to pelsatec:euca_grass. Membership comes from tag data, not from this key.
     */
    public static final TagKey<Block> EUCA_GRASS = tagBlock("euca_grass");
}
