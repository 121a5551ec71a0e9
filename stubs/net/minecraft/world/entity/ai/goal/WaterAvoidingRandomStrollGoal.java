// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    public boolean m_8036_() {
        return !f_25725_.m_20069_() && super.m_8036_();
    }
}
