// Stand-in for Valoria's ParticleEffects (not the real mod): only what pelsatec calls.
package com.idark.valoria.client.particle;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pro.komaru.tridot.client.gfx.TridotParticles;
import pro.komaru.tridot.client.gfx.particle.ParticleBuilder;
import pro.komaru.tridot.client.gfx.particle.data.ColorParticleData;
import pro.komaru.tridot.util.math.ArcRandom;

public final class ParticleEffects {
    public static final ArcRandom arcRandom = new ArcRandom();

    /** One short-lived spark at the position, drifting slightly. */
    public static void trailMotionSparks(Level level, Vec3 pos, ColorParticleData color) {
        ParticleBuilder.create(TridotParticles.SPARKLE).setColorData(color).setLifetime(6).randomVelocity(0.02f)
                .spawn(level, pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }
}
