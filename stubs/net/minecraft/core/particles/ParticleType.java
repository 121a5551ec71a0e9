// Stand-in for Minecraft's ParticleType (not the real game): only what pelsatec calls.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
