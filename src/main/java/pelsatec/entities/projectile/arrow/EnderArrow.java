/*
 * An arrow that adds the CHAINED effect for 200 ticks and can spawn a purple spark trail just
 * ahead of itself while f_36703_ is false. A private helper builds a particle consumer that moves
 * a particle onto the arrow's current position. The texture comes from a fixed path.
 */
package pelsatec.entities.projectile.arrow;

import com.idark.valoria.client.particle.ParticleEffects;

import pelsatec.registries.MobEffectRegistry;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.api.interfaces.TexturedArrow;
import pro.komaru.tridot.client.gfx.particle.GenericParticle;
import pro.komaru.tridot.client.gfx.particle.data.ColorParticleData;
import pro.komaru.tridot.common.registry.entity.projectiles.AbstractTridotArrow;
import pro.komaru.tridot.util.Col;

public class EnderArrow extends AbstractTridotArrow implements TexturedArrow {

    public EnderArrow(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // This is the only constructor, so every EnderArrow carries the effect.
        this.addEffect(new MobEffectInstance(MobEffectRegistry.CHAINED.get(), 200));
    }

    public void spawnParticlesTrail() {
        if (!this.f_36703_) {
            Vec3 motion = this.m_20184_();
            double motionX = motion.f_82479_;
            double motionY = motion.f_82480_;
            double motionZ = motion.f_82481_;
            // Places the sparks half a motion step ahead; for example, a motion of (2, 0, 0) puts
            // them one block in front along x.
            Vec3 pos = new Vec3(this.m_20185_() + motionX * 0.5, this.m_20186_() + motionY * 0.5, this.m_20189_() + motionZ * 0.5);
            ParticleEffects.trailMotionSparks(this.m_9236_(), pos, ColorParticleData.create(Col.fromHex("7319e1"), Col.fromHex("591aeb")).build());
        }
    }

    @NotNull
    private Consumer<GenericParticle> getGenericParticleConsumer(Vec3 pos) {
        // A one-element array lets the lambda replace the remembered position between calls.
        Vec3[] cachePos = new Vec3[]{new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_)};
        return (particle -> {
            Vec3 arrowPos = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
            float lenBetweenArrowAndParticle = (float)arrowPos.m_82546_(cachePos[0]).m_82553_();
            Vec3 vector = arrowPos.m_82546_(cachePos[0]);
            if (lenBetweenArrowAndParticle > 0.0F) {
                // Adding the whole offset moves the particle exactly onto the arrow, and nothing
                // moves when the distance is zero.
                cachePos[0] = cachePos[0].m_82549_(vector);
                particle.setPosition(cachePos[0]);
            }
        });
    }

    public ResourceLocation getTexture() {
        // Builds a new ResourceLocation for this fixed path on each call.
        return new ResourceLocation("pelsatec", "textures/projectiles/hunter_arrow.png");
    }
}
