// Stand-in for Minecraft's Blocks (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    /**
     * No light level is set for the end portal, which gives off light level 15 in Minecraft.
     */
    public static final Block f_50257_ = register("end_portal", new Block(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_50258_ = register("end_portal_frame", new EndPortalFrameBlock(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F)));

    private static Block register(String name, Block block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation(name), block);
    }
}
