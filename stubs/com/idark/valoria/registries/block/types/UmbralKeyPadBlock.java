// Stand-in for Valoria's UmbralKeyPadBlock (not the real mod): an umbral block with a KEY_CLICKED state.
package com.idark.valoria.registries.block.types;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class UmbralKeyPadBlock extends UmbralBlock {
    public static final BooleanProperty KEY_CLICKED = BooleanProperty.m_61465_("key_clicked");

    public UmbralKeyPadBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(KEY_CLICKED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(KEY_CLICKED);
    }
}
