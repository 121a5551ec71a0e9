package pelsatec.entities.boss;

import com.idark.valoria.registries.BlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Walk evaluator that treats umbral keypads as solid: UmbralKeyPadBlockMixin gives them a full
 * shape for the possessed viking armor, so its paths must go around them.
 */
public class CustomWalkNodeEvaluator extends WalkNodeEvaluator {
    @Override
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
        if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(BlockRegistry.umbralKeypad.get())) {
            return BlockPathTypes.BLOCKED;
        }
        return super.m_8086_(level, x, y, z);
    }
}
