/*
 * Gives the end portal frame block an m_6786_ override that runs only when the level's m_5776_ is
 * false. If the passed state has f_53043_ set, every f_50257_ block near the frame is replaced
 * with the default state of f_50016_, using flag 2.
 */
package pelsatec.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(EndPortalFrameBlock.class)
public class EndPortalFrameBlockMixin extends Block {

    public EndPortalFrameBlockMixin(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6786_(LevelAccessor pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState) {
        if (!pLevel.m_5776_()) {
            if(pState.m_61143_(EndPortalFrameBlock.f_53043_)) {
                // The box spans offsets -5 to +5 from the frame on each axis, so anything farther
                // than 5 blocks along any axis is left alone.
                for (BlockPos pos : BlockPos.m_121940_(pPos.m_7918_(-5, -5, -5), pPos.m_7918_(5, 5, 5))) {
                    BlockState blockState = pLevel.m_8055_(pos);
                    if (blockState.m_60713_(Blocks.f_50257_)) {
                        pLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }
}
