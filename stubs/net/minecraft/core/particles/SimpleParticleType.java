// Stand-in for Minecraft's SimpleParticleType (not the real game): only what pelsatec calls.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    public SimpleParticleType m_6012_() { return this; }
}
