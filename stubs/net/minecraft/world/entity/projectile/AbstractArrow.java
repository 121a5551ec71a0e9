// Stand-in for Minecraft's AbstractArrow (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * The shooter constructor here sets only the position and the owner. The game's constructor also
 * lets arrows shot by a player be picked up.
 */
public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }
}
