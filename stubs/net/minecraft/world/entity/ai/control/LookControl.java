// Stand-in for Minecraft's LookControl (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private boolean lookAtWanted;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    /**
     * Speed limits are ignored and the next tick snaps the head, unlike Minecraft, which turns
     * gradually.
     */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
    }

    public void m_24946_(double x, double y, double z) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        lookAtWanted = true;
    }

    public void m_8128_() {
        if (!lookAtWanted) return;
        lookAtWanted = false;
        double dx = wantedX - f_24937_.m_20185_(), dy = wantedY - f_24937_.m_20188_(), dz = wantedZ - f_24937_.m_20189_();
        f_24937_.m_5616_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        f_24937_.m_146926_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
    }
}
