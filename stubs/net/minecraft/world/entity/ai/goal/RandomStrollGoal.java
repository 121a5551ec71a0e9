// Stand-in for Minecraft's RandomStrollGoal (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double f_25729_;
    private double wantedX;
    private double wantedZ;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.f_25725_ = mob;
        this.f_25729_ = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Skips Minecraft's idle-time check and random position search, taking any spot within 10
        // blocks per axis.
        if (f_25725_.m_217043_().m_188503_(120) != 0) return false;
        wantedX = f_25725_.m_20185_() + f_25725_.m_217043_().m_188503_(21) - 10;
        wantedZ = f_25725_.m_20189_() + f_25725_.m_217043_().m_188503_(21) - 10;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(wantedX, f_25725_.m_20186_(), wantedZ, f_25729_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
