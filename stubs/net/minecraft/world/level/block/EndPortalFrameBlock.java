// Stand-in for Minecraft's EndPortalFrameBlock (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class EndPortalFrameBlock extends Block {
    public static final BooleanProperty f_53043_ = BooleanProperty.m_61465_("eye");

    public EndPortalFrameBlock(Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_().m_61124_(f_53043_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only the eye property is defined; Minecraft's frame also has a facing property.
        builder.m_61104_(f_53043_);
    }
}
