// Stand-in for Tridot's ParticleBuilder (not the real mod): builds particles and records them in SPAWNED.
package pro.komaru.tridot.client.gfx.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pro.komaru.tridot.client.gfx.particle.data.ColorParticleData;
import pro.komaru.tridot.client.gfx.particle.data.GenericParticleData;
import pro.komaru.tridot.client.gfx.particle.data.SpinParticleData;
import pro.komaru.tridot.util.Tmp;

public class ParticleBuilder {
    public static final List<GenericParticle> SPAWNED = new ArrayList<>();
    private final ResourceLocation type;
    private ColorParticleData color;
    private GenericParticleData transparency, scale;
    private SpinParticleData spin;
    private int lifetime = 20;
    private float randomVelocity, offX, offY, offZ;
    private double vx, vy, vz;

    private ParticleBuilder(ResourceLocation type) {
        this.type = type;
    }

    public static ParticleBuilder create(ResourceLocation type) {
        return new ParticleBuilder(type);
    }

    public ParticleBuilder setColorData(ColorParticleData color) {
        this.color = color;
        return this;
    }

    public ParticleBuilder setTransparencyData(GenericParticleData transparency) {
        this.transparency = transparency;
        return this;
    }

    public ParticleBuilder setScaleData(GenericParticleData scale) {
        this.scale = scale;
        return this;
    }

    public ParticleBuilder setSpinData(SpinParticleData spin) {
        this.spin = spin;
        return this;
    }

    public ParticleBuilder setLifetime(int lifetime) {
        this.lifetime = lifetime;
        return this;
    }

    public ParticleBuilder randomVelocity(float max) {
        this.randomVelocity = max;
        return this;
    }

    public ParticleBuilder addVelocity(double x, double y, double z) {
        vx += x;
        vy += y;
        vz += z;
        return this;
    }

    public ParticleBuilder flatRandomOffset(float x, float y, float z) {
        offX = x;
        offY = y;
        offZ = z;
        return this;
    }

    public GenericParticle spawn(Level level, double x, double y, double z) {
        Random r = Tmp.rnd;
        Vec3 pos = new Vec3(x + spread(r, offX), y + spread(r, offY), z + spread(r, offZ));
        Vec3 vel = new Vec3(vx + spread(r, randomVelocity), vy + spread(r, randomVelocity), vz + spread(r, randomVelocity));
        GenericParticle p = new GenericParticle(type, level, pos, vel);
        p.lifetime = lifetime;
        p.color = color;
        p.transparency = transparency;
        p.scale = scale;
        p.spin = spin;
        // Nothing here adds the particle to the level, so it never ticks, moves or draws, unlike
        // Tridot, where spawning hands the particle to the client world.
        SPAWNED.add(p);
        return p;
    }

    public ParticleBuilder repeat(Level level, double x, double y, double z, int count) {
        for (int i = 0; i < count; i++) spawn(level, x, y, z);
        return this;
    }

    private static double spread(Random r, float max) {
        return max == 0 ? 0 : (r.nextDouble() * 2 - 1) * max;
    }
}
