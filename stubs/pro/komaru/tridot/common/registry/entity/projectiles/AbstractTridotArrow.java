// Stand-in for Tridot's AbstractTridotArrow (not the real mod): an arrow that carries effects for its target and draws a trail.
package pro.komaru.tridot.common.registry.entity.projectiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractTridotArrow extends AbstractArrow {
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public AbstractTridotArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Fired by the shooter (the thrown stack is not kept). */
    public AbstractTridotArrow(EntityType<? extends AbstractArrow> type, Level level, LivingEntity shooter, ItemStack thrown, double baseDamage) {
        super(type, shooter, level);
        m_36781_(baseDamage);
    }

    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }

    /** Client-side trail, drawn each tick. */
    public void spawnParticlesTrail() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) spawnParticlesTrail();
    }
}
