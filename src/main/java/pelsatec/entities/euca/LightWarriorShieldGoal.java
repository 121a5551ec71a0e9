/*
 * Runs a timed block for LightWarriorEntity once m_6469_ has raised wannaUseShield. It holds the
 * SHIELD state for 18 calls and opens the isShielding window partway through. On stopping it
 * restores IDLE and sets a 200 cooldown.
 */
package pelsatec.entities.euca;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

class LightWarriorShieldGoal extends Goal {
    private final LightWarriorEntity mob;
    private int shieldTimer;
    private int shieldCooldown;

    public LightWarriorShieldGoal(LightWarriorEntity mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        // A recarga corre enquanto o shield não está ativo
        if (this.shieldCooldown > 0) {
            this.shieldCooldown--;
            return false;
        }
        return mob.wannaUseShield;
    }

    public void m_8056_() {
        this.shieldTimer = 18;
        mob.setAnimationState(LightWarriorEntity.AnimationState.SHIELD);
        mob.m_21573_().m_26573_();
        mob.wannaUseShield = false;
    }

    public void m_8041_() {
        mob.isShielding = false;
        mob.setAnimationState(LightWarriorEntity.AnimationState.IDLE);
        this.shieldCooldown = 200;
    }

    public boolean m_8045_() {
        return this.shieldTimer > 0;
    }

    public boolean m_6767_() {
        return false;
    }

    public void m_8037_() {
        if (this.shieldTimer > 0) {
            this.shieldTimer--;
        }
        if (this.shieldCooldown > 0) {
            this.shieldCooldown--;
        }

        // Desativa shield durante últimos 3 ticks da animação
        mob.isShielding = this.shieldTimer < 15 && this.shieldTimer > LightWarriorEntity.transitionTime;
    }
}
