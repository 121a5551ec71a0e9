/*
 * Drives LightWarriorEntity's melee combat as a goal that may start whenever the mob has a target
 * passing m_6084_(). Each m_8037_ call moves through three phases held in counters: following the
 * target, a wind-up (preparingTicks) while the mob turns toward it, and an attack (attackTimer).
 * The chosen AnimationState is pushed to the entity so its controller plays the matching clip.
 * Damage lands on one call, timed against LightWarriorEntity.transitionTime, and attackCooldown
 * spaces attacks apart. m_8041_ returns the entity to IDLE when the goal stops.
 */
package pelsatec.entities.euca;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class LightWarriorAttackGoal extends Goal {
    private final LightWarriorEntity mob;
    private final double speedModifier;
    /**
     * Refreshed from mob.m_5448_() on every m_8037_ call. If the target changes mid-attack, the
     * pending hit goes to the new target.
     */
    private LivingEntity target;
    /**
     * Counted down once per m_8037_ call and gates the next wind-up. m_8056_ resets it to 0, so a
     * restarted goal may wind up at once.
     */
    private int attackCooldown;
    private int attackTimer;
    private LightWarriorEntity.AnimationState currentAttack;
    /**
     * Wind-up counter, set to 3 for close range or 10 for far range; reaching 0 inside m_8037_
     * calls startAttack.
     */
    private int preparingTicks;


    public LightWarriorAttackGoal(LightWarriorEntity mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        // LightWarriorShieldGoal claims the same two flags at the same priority, so the two goals
        // never run together.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * There is no distance check, so the goal can start at any range once a live target exists.
     */
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_();
    }

    public void m_8056_() {
        this.target = this.mob.m_5448_();
        this.attackCooldown = 0;
        this.attackTimer = 0;
    }

    public void m_8041_() {
        this.target = null;
        this.preparingTicks = 0;
        this.mob.m_21573_().m_26573_();
        this.mob.setAnimationState(LightWarriorEntity.AnimationState.IDLE);
    }

    public boolean m_183429_() {
        return true;
    }

    public void m_8037_() {
        this.target = this.mob.m_5448_();
        // Returns without touching any counter, so a running wind-up or attack resumes if a target
        // is found again.
        if (this.target == null) return;

        // Atualiza estado base
        if (this.attackTimer <= 0 && preparingTicks <= 0) {
            // Runs only when neither a wind-up nor an attack is in progress. This is the only use
            // of speedModifier, and it never competes with faceTarget's rotation during those
            // phases.
            this.mob.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
            this.mob.m_21573_().m_5624_(this.target, this.speedModifier);
        }

        // Gerencia cooldown
        if (this.attackCooldown > 0) this.attackCooldown--;

        // Verifica se pode iniciar ataque
        double distanceSqr = this.mob.m_20280_(this.target);
        // 36.0 is a squared distance, so attacks are considered within 6 blocks; the 4.2 below is
        // also squared, about 2.05 blocks.
        boolean inRange = distanceSqr <= 36.0;

        // All four conditions must hold, so a new wind-up cannot begin while another wind-up or a
        // swing is still counting down.
        if (inRange && this.attackCooldown <= 0 && this.attackTimer <= 0 && preparingTicks <= 0) {
            this.mob.m_21573_().m_26573_();
            // Alcance curto
            if(distanceSqr <= 4.2)
                preparingTicks = 3;
            // Alcance longo
            else
                preparingTicks = 10;
        }

        // Fase de preparação contínua
        if (preparingTicks > 0) {
            faceTarget();
            preparingTicks--;
            // startAttack sets attackTimer inside this same call, so the block below already
            // decrements it once; ATTACK_1 starts at 22 and reads 21 when this call ends.
            if (preparingTicks == 0) {
                startAttack();
            }
        }

        // Timers de ataque
        if (this.attackTimer > 0) {
            this.attackTimer--;

            // Damage fires on exactly one call per attack, when the timer equals 12 or 13 minus
            // transitionTime. ATTACK_1 counts from 22 to 9 on its 13th decrement, ATTACK_2 from 23
            // to 10 on its 13th, and ATTACK_3 from 23 to 9 on its 14th. Changing transitionTime
            // moves these hit frames.
            if (currentAttack == LightWarriorEntity.AnimationState.ATTACK_1 && this.attackTimer == 12 - LightWarriorEntity.transitionTime) {
                dealDamage();
            }
            if (currentAttack == LightWarriorEntity.AnimationState.ATTACK_2 && this.attackTimer == 13 - LightWarriorEntity.transitionTime) {
                dealDamage();
            }
            if (currentAttack == LightWarriorEntity.AnimationState.ATTACK_3 && this.attackTimer == 12 - LightWarriorEntity.transitionTime) {
                dealDamage();
            }

            // Resets the entity to IDLE even if the entity's m_6469_ switched the state to DAMAGE
            // during the swing.
            if (this.attackTimer == 0) {
                this.mob.setAnimationState(LightWarriorEntity.AnimationState.IDLE);
                currentAttack = null;

            }
        }
    }

    private void faceTarget() {
        if (this.target != null) {
            double dX = this.target.m_20185_() - this.mob.m_20185_();
            double dZ = this.target.m_20189_() - this.mob.m_20189_();
            // Only the horizontal offset counts: the angle from dZ and dX is converted from
            // radians to degrees and shifted by −90, and any height difference is ignored.
            float targetYRot = (float)(Mth.m_14136_(dZ, dX) * (180D / Math.PI)) - 90.0F;

            float newYRot = rotlerp(this.mob.m_146908_(), targetYRot, 90.0F);
            this.mob.m_146922_(newYRot);
            this.mob.m_5616_(newYRot);
        }
    }

    /**
     * Adds the difference returned by Mth.m_14177_, clamped to ±maxChange. With a difference of
     * 170 and maxChange 90 the result is startAngle + 90, so faceTarget may need two calls for a
     * large turn.
     */
    private float rotlerp(float startAngle, float endAngle, float maxChange) {
        float change = Mth.m_14177_(endAngle - startAngle);
        if (change > maxChange) {
            change = maxChange;
        }
        if (change < -maxChange) {
            change = -maxChange;
        }
        return startAngle + change;
    }

    private void startAttack() {
        // Seleciona ataque baseado na distância
        if(this.mob.m_20280_(target) <= 4.2) {
            currentAttack = LightWarriorEntity.AnimationState.ATTACK_1;
            this.attackTimer = 22;
            this.attackCooldown = 22;
        } else {

            // The far-range pick is case 0, 1 or 2 of m_188503_(3). Each cooldown outlasts its
            // swing, so, for example, ATTACK_2 leaves 60 − 23 = 37 calls after the swing before
            // the next wind-up.
            switch(this.mob.m_217043_().m_188503_(3)) {
                case 0: // Attack 1
                    currentAttack = LightWarriorEntity.AnimationState.ATTACK_1;
                    this.attackTimer = 22;
                    this.attackCooldown = 40;
                    break;
                case 1: // Attack 2
                    currentAttack = LightWarriorEntity.AnimationState.ATTACK_2;
                    this.attackTimer = 23;
                    this.attackCooldown = 60;
                    break;
                case 2: // Attack 3
                    currentAttack = LightWarriorEntity.AnimationState.ATTACK_3;
                    this.attackTimer = 23;
                    this.attackCooldown = 50;
                    break;
            }

        }

        // The state goes through the entity's synced data, so the entity's predicate on the client
        // side plays the matching clip.
        this.mob.setAnimationState(currentAttack);
    }

    private void dealDamage() {
        // Skips calls where the attack or the target was cleared. Every branch below reads the
        // mob's f_22281_ value at the moment of the hit.
        if(currentAttack == null || target == null) return;

        switch(currentAttack) {
            case ATTACK_1: // Ataque básico: só atinge o alvo na área à frente
                Vec3 lookVec = mob.m_20252_(1.0F);
                Vec3 attackPos = mob.m_20182_().m_82549_(lookVec.m_82490_(2.5));
                AABB damageArea = new AABB(attackPos, attackPos).m_82377_(1.0, 1.0, 1.0)
                        .m_82369_(lookVec.m_82490_(4.0));

                // The filter admits only the current target, so bystanders inside the box are
                // never hurt and the target takes at most one hit.
                mob.m_9236_().m_6443_(
                        LivingEntity.class,
                        damageArea,
                        e -> e.equals(target)
                ).forEach(victim -> {
                    victim.m_6469_(mob.m_269291_().m_269333_(mob), (float)mob.m_21133_(Attributes.f_22281_));
                });
                break;

            case ATTACK_2: // Dano em área à frente
                Vec3 lookVec2 = mob.m_20252_(1.0F);
                Vec3 attackPos2 = mob.m_20182_().m_82549_(lookVec2.m_82490_(1.5));
                AABB damageArea2 = new AABB(attackPos2, attackPos2).m_82377_(1.5, 1.0, 1.5);

                // Every entity in the box that passes m_6084_ is hit except the mob itself; an
                // f_22281_ value of 20 deals 30.
                mob.m_9236_().m_6443_(
                        LivingEntity.class,
                        damageArea2,
                        e -> e != mob && e.m_6084_()
                ).forEach(victim -> {
                    victim.m_6469_(mob.m_269291_().m_269333_(mob), (float)mob.m_21133_(Attributes.f_22281_) * 1.5f);
                });
                break;

            case ATTACK_3: // Dano ao redor, exceto atrás
                AABB boundingBox = mob.m_20191_().m_82377_(4.0, 2.0, 4.0);
                mob.m_9236_().m_6443_(
                        LivingEntity.class,
                        boundingBox,
                        e -> e != mob && e.m_6084_()
                ).forEach(victim -> {
                    // Keeps victims whose offset scores above −0.5 against the mob's m_20252_
                    // vector. With unit vectors this means less than 120° from that direction,
                    // which spares a 120° wedge behind the mob.
                    if(victim.m_20182_().m_82546_(mob.m_20182_()).m_82541_()
                            .m_82526_(mob.m_20252_(1.0f)) > -0.5) { // Ignora quem está atrás

                        victim.m_6469_(mob.m_269291_().m_269333_(mob), (float)mob.m_21133_(Attributes.f_22281_));

                    }
                });
                break;
        }
    }
}
