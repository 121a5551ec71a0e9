// Stand-in for Tridot's GenericParticle (not the real mod): a spawned particle's data; not drawn.
package pro.komaru.tridot.client.gfx.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pro.komaru.tridot.client.gfx.particle.data.ColorParticleData;
import pro.komaru.tridot.client.gfx.particle.data.GenericParticleData;
import pro.komaru.tridot.client.gfx.particle.data.SpinParticleData;

public class GenericParticle {
    public final ResourceLocation type;
    public final Level level;
    public Vec3 position, velocity;
    public int lifetime;
    public ColorParticleData color;
    public GenericParticleData transparency, scale;
    public SpinParticleData spin;

    public GenericParticle(ResourceLocation type, Level level, Vec3 position, Vec3 velocity) {
        this.type = type;
        this.level = level;
        this.position = position;
        this.velocity = velocity;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }
}
