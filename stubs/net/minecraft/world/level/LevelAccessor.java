// Stand-in for Minecraft's LevelAccessor (not the real game): only what pelsatec calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockGetter {
    boolean m_5776_();
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    Holder<Biome> m_204166_(BlockPos pos);
}
