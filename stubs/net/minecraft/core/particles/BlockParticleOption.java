// Stand-in for Minecraft's BlockParticleOption (not the real game): only what pelsatec calls.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    public ParticleType<BlockParticleOption> m_6012_() { return type; }
}
