/*
 * AI goal that holds the MOVE flag while the entity's Y is above maxHeight and forces a steady
 * downward speed while keeping its horizontal motion.
 */
package pelsatec.entities.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class DescendAboveHeightGoal extends Goal {
    private final LivingEntity entity;
    private final int maxHeight;

    public DescendAboveHeightGoal(LivingEntity entity, int maxHeight) {
        this.entity = entity;
        this.maxHeight = maxHeight;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return entity.m_20186_() > maxHeight;
    }

    @Override
    public boolean m_8045_() {
        return entity.m_20186_() > maxHeight;
    }

    @Override
    public void m_8037_() {
        // Example: with maxHeight 80 and Y 92.3, each tick sets vertical speed to -0.25 and keeps
        // the x and z speeds, until Y reaches 80 and the goal ends.
        entity.m_20334_(entity.m_20184_().f_82479_, -0.25, entity.m_20184_().f_82481_);
        if (entity.m_20186_() <= maxHeight) {
            entity.m_20256_(entity.m_20184_().m_82542_(1.0, 0.0, 1.0));
        }
    }
}
