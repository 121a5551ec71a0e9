// Stand-in for Minecraft's WalkNodeEvaluator (not the real game): only what pelsatec calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class WalkNodeEvaluator extends NodeEvaluator {
    @Override
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? BlockPathTypes.OPEN : BlockPathTypes.BLOCKED;
    }
}
