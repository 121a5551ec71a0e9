// Stand-in for Minecraft's NearestAttackableTargetGoal (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** Targets the nearest living entity of the class within the mob's follow range. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private T target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_5448_() != null) return false;
        double range = mob.m_21133_(Attributes.f_22277_);
        target = mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(range)).stream()
                .filter(e -> e != mob && e.m_6084_())
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
    }
}
