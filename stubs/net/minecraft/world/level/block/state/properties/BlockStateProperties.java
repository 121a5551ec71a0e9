// Stand-in for Minecraft's BlockStateProperties (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_222997_ = BooleanProperty.m_61465_("can_summon");
}
