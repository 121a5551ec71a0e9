// Stand-in for Valoria's UmbralBlock (not the real mod): a block with ACTIVE and RETURN states.
package com.idark.valoria.registries.block.types;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class UmbralBlock extends Block {
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    public static final BooleanProperty RETURN = BooleanProperty.m_61465_("return");

    public UmbralBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_().m_61124_(ACTIVE, false).m_61124_(RETURN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
        builder.m_61104_(RETURN);
    }
}
