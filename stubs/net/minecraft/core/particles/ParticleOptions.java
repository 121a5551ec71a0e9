// Stand-in for Minecraft's ParticleOptions (not the real game): only what pelsatec calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
