/*
 * Runs a boss mob's melee combat each tick. It chases the mob's target and lands a quick hit at
 * close range; at medium range it waits through a short wind-up and then plays one of several
 * timed attack states. setAttack stores the chosen state, a duration in attackTimer and a
 * cooldown, and passes the state to the mob's animation. While attackTimer counts down,
 * handleMovement sets leap, dash and backstep velocities, and handleDamageTimings plays sounds and
 * calls dealDamage at exact timer values. A new attack is chosen only once attackCooldown,
 * attackTimer and preparingTicks are all zero, except for a dash requested through wantsToDash.
 */
package pelsatec.entities.euca;

import com.idark.valoria.registries.SoundsRegistry;

import pelsatec.registries.SoundRegistry;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class ThunderbladeGuardianAttackGoal extends Goal {
    private final ThunderbladeGuardianEntity mob;
    private final double speedModifier;
    private LivingEntity target;
    /**
     * Counts down once per tick in m_8037_; while it is above zero, no new attack or instant hit
     * is chosen.
     */
    private int attackCooldown;
    /**
     * Ticks left in the current attack state; handleMovement and handleDamageTimings key every
     * effect to its exact value.
     */
    private int attackTimer;
    /**
     * Set only by setAttack and cleared to null when attackTimer reaches zero, so null means no
     * timed attack is running.
     */
    private ThunderbladeGuardianEntity.AnimationState currentAttack;
    /**
     * Wind-up countdown; when it hits zero, startAttack picks the attack.
     */
    private int preparingTicks;
    /**
     * Ticks the mob has spent unable to move while following its path; above 40, the next chosen
     * attack is a jump attack.
     */
    private int stuckTicks;
    
    private BlockPos lastPos = BlockPos.f_121853_;

    public ThunderbladeGuardianAttackGoal(ThunderbladeGuardianEntity mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        // Passes the MOVE and LOOK flags to m_7021_, declaring which controls this goal uses.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() 
               && mob.getAnimationState() != ThunderbladeGuardianEntity.AnimationState.DEATH;
    }

    @Override
    public void m_8056_() {
        this.target = mob.m_5448_();
        this.attackCooldown = 0;
        this.attackTimer = 0;
        this.preparingTicks = 0;
        this.stuckTicks = 0;
    }

    @Override
    public void m_8041_() {
        // Resets only the target and wind-up; attackTimer and the counters are reset again in
        // m_8056_ when the goal restarts.
        this.target = null;
        this.preparingTicks = 0;
        mob.m_21573_().m_26573_();
        mob.setAnimationState(ThunderbladeGuardianEntity.AnimationState.IDLE);
        // Clears f_19794_, which the jump attack sets true mid-leap, so ending the goal during a
        // leap does not leave it set.
        mob.f_19794_ = false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
    
    /**
     * Returns false for null, so facing and path handling run normally when no attack is active.
     */
    private boolean isMovementAttack(ThunderbladeGuardianEntity.AnimationState state) {
        return state == ThunderbladeGuardianEntity.AnimationState.JUMP_ATTACK 
            || state == ThunderbladeGuardianEntity.AnimationState.DASH_ATTACK 
            || state == ThunderbladeGuardianEntity.AnimationState.BACKSTEP_ATTACK;
    }
    
    private void faceTarget() {
        if (target != null && !isMovementAttack(currentAttack)) {
            double dX = target.m_20185_() - mob.m_20185_();
            double dZ = target.m_20189_() - mob.m_20189_();
            // Converts the radian result of Mth.m_14136_ to degrees and subtracts 90 so the angle
            // matches the mob's yaw convention.
            float targetYRot = (float)(Mth.m_14136_(dZ, dX) * (180D / Math.PI)) - 90.0F;
            
            // Turns at most 75 degrees per tick, so a target that jumps behind the mob takes a few
            // ticks to face.
            float newYRot = this.rotlerp(mob.m_146908_(), targetYRot, 75.0F); 
            
            mob.m_146922_(newYRot);
            mob.m_5616_(newYRot);
        }
    }

    /**
     * Moves startAngle toward endAngle by the wrapped difference, clamped to plus or minus
     * maxChange; with a difference of 100 and a limit of 75 the result is startAngle + 75.
     */
    private float rotlerp(float startAngle, float endAngle, float maxChange) {
        float change = Mth.m_14177_(endAngle - startAngle);
        if (change > maxChange) change = maxChange;
        if (change < -maxChange) change = -maxChange;
        return startAngle + change;
    }

    private void startInstantAttack() {
        // Damage is the f_22281_ attribute value times 1.97; an attribute of 10 gives 19.7.
        target.m_6469_(mob.m_269291_().m_269333_(mob), (float) mob.m_21133_(Attributes.f_22281_) * 1.97F);
        // Because the cooldown is decremented before it is checked, a target that stays in range
        // is struck again every 8 ticks.
        this.attackCooldown = 8; 
    }

    @Override
    public void m_8037_() {
        // Re-read every tick so a target change on the mob takes effect at once.
        target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return;

        // A dash the mob requests skips the cooldown check but waits for any attack or wind-up to
        // end, and returning here delays the timer's first decrement to the next tick.
        if (mob.wantsToDash && attackTimer <= 0 && preparingTicks <= 0) {
            mob.wantsToDash = false;
            setAttack(ThunderbladeGuardianEntity.AnimationState.DASH_ATTACK, 80, 70);
            return; 
        }

        boolean isMovingAttack = isMovementAttack(currentAttack);

        if (!isMovingAttack) {
            faceTarget();
        }

        if (attackTimer <= 0 && preparingTicks <= 0) {
            mob.m_21573_().m_5624_(target, speedModifier);

            // The mob counts as stuck when m_26571_ is false and its block position has not
            // changed since the previous tick.
            if (!mob.m_21573_().m_26571_() && mob.m_20183_().equals(lastPos)) {
                stuckTicks++;
            } else {
                stuckTicks = 0;
            }
            lastPos = mob.m_20183_();
        } else if (!isMovingAttack) {
            // During a wind-up or a standing attack, navigation is halted; movement attacks skip
            // this so that the velocity set in handleMovement drives them.
            mob.m_21573_().m_26573_();
        }

        if (attackCooldown > 0) attackCooldown--;
        
        double distanceSqr = mob.m_20280_(target);

        if (attackCooldown <= 0 && attackTimer <= 0 && preparingTicks <= 0) {
            // 6.25 is 2.5 squared and 144 is 12 squared; closer targets get the instant hit, and
            // targets in between start a wind-up.
            if (distanceSqr <= 6.25) { 
                startInstantAttack();
            } else if (distanceSqr <= 144.0) { 
                // This same tick decrements it to 4, so startAttack runs on the fifth tick
                // counting this one.
                preparingTicks = 5; 
            }
        }

        if (preparingTicks > 0) {
            preparingTicks--;
            if (preparingTicks == 0) startAttack(); 
        }

        // An attack started by startAttack this tick is decremented here at once, so a 50-tick
        // attack is first handled at 49.
        if (attackTimer > 0) {
            attackTimer--;
            handleMovement();
            handleDamageTimings();
            
            // Ending here restores IDLE and clears f_19794_ even if a leap was cut short.
            if (attackTimer == 0) {
                mob.setAnimationState(ThunderbladeGuardianEntity.AnimationState.IDLE);
                currentAttack = null;
                mob.f_19794_ = false;
            }
        }
    }

    private void startAttack() {
        // Being stuck takes priority over distance, and resetting the counter keeps the next
        // choice from being forced into another jump.
        if (stuckTicks > 40) {
            setAttack(ThunderbladeGuardianEntity.AnimationState.JUMP_ATTACK, 50, 60);
            stuckTicks = 0;
            return;
        }

        double distanceSqr = mob.m_20280_(target);
        // 40 is about 6.3 squared, so farther targets always get a dash; nearer ones get one of
        // the seven states in the switch, cases 0 through 6.
        if (distanceSqr > 40.0) {
            setAttack(ThunderbladeGuardianEntity.AnimationState.DASH_ATTACK, 80, 70);
        } else {
            switch (mob.m_217043_().m_188503_(7)) {
                case 0: setAttack(ThunderbladeGuardianEntity.AnimationState.SWINGING_COMBO_1, 50, 40); break;
                case 1: setAttack(ThunderbladeGuardianEntity.AnimationState.SWINGING_COMBO_2, 50, 40); break;
                case 2: setAttack(ThunderbladeGuardianEntity.AnimationState.HEAVY_COMBO_1, 80, 60); break;
                case 3: setAttack(ThunderbladeGuardianEntity.AnimationState.HEAVY_COMBO_2, 60, 70); break;
                case 4: setAttack(ThunderbladeGuardianEntity.AnimationState.THRUST_COMBO_1, 50, 50); break;
                case 5: setAttack(ThunderbladeGuardianEntity.AnimationState.BACKSTEP_ATTACK, 50, 50); break;
                case 6: setAttack(ThunderbladeGuardianEntity.AnimationState.LIGHTNING_SPEAR, 50, 80); break;
            }
        }
    }
    
    /**
     * Each call sets the duration and cooldown together; the cooldown starts counting in parallel,
     * so a 70-tick cooldown after an 80-tick dash has already expired when the dash ends.
     */
    private void setAttack(ThunderbladeGuardianEntity.AnimationState state, int timer, int cooldown) {
        this.currentAttack = state;
        this.attackTimer = timer;
        this.attackCooldown = cooldown;
        mob.setAnimationState(currentAttack);
    }

    private void handleMovement() {
        if (currentAttack == null || target == null) return;

        final float JUMP_DURATION = 22;
        final float DASH_DURATION = 40;
        
        switch (currentAttack) {
            case JUMP_ATTACK:
                // Disable collision only while leaping into the air
                mob.f_19794_ = attackTimer > JUMP_DURATION;

                // The leap phase runs while the timer is above 22 and the fall runs below it.
                if (attackTimer > JUMP_DURATION) {
                    double distanceToTarget = mob.m_20270_(target);
                    Vec3 vectorToTarget = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
                    Vec3 lookVector = mob.m_20154_();
                    
                    // A negative dot product between the unit vector to the target and the look
                    // vector means the target is behind the mob, so the leap ends early.
                    if (distanceToTarget < 4.0 || vectorToTarget.m_82526_(lookVector) < 0.0) {
                        // Jumping the timer to 22 ends the leap phase, so the next tick starts the
                        // fall.
                        attackTimer = (int) JUMP_DURATION; 
                        mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.ROCK_IMPACT.get(), SoundSource.HOSTILE, 1.2F, 0.9F);
                    } else {
                        // Pushes along the look vector with horizontal speed 1.05, 0.4 of its
                        // vertical part, and an extra 0.285 upward each tick.
                        mob.m_20256_(mob.m_20154_().m_82542_(1.05, 0.4, 1.05).m_82520_(0, 0.285, 0));
                    }
                } else if (attackTimer > 0) {
                    mob.m_20256_(new Vec3(0, -1.0, 0));
                }
                break;

            case DASH_ATTACK:
                // The dash moves while the timer is above 40, then stands still for the remaining
                // ticks while the strike at 35 minus transitionTime lands.
                if (attackTimer > DASH_DURATION) {
                    double distanceToTarget = mob.m_20270_(target);
                    Vec3 vectorToTarget = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
                    Vec3 lookVector = mob.m_20154_();
                    
                    if (distanceToTarget < 3.0 || vectorToTarget.m_82526_(lookVector) < 0.0) {
                        mob.m_20256_(Vec3.f_82478_); 
                        attackTimer = (int) DASH_DURATION; 
                        mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.ROCK_IMPACT.get(), SoundSource.HOSTILE, 1.0F, 1.1F);
                    } else {
                        // The vertical part is scaled to 0.1, so the dash stays close to the
                        // ground.
                        mob.m_20256_(lookVector.m_82542_(2.5, 0.1, 2.5));
                    }
                }
                break;

            case BACKSTEP_ATTACK:
                // With a 50-tick timer this pushes backward on ticks 49 through 41, before the
                // strike at 22 minus transitionTime.
                if (attackTimer > 40) {
                    mob.m_20256_(mob.m_20154_().m_82490_(-0.25));
                }
                break;
        }
    }

    private void handleDamageTimings() {
        int time = attackTimer;
        int transition = ThunderbladeGuardianEntity.transitionTime;

        switch (currentAttack) {
            case JUMP_ATTACK:  
                // Each hit fires on exactly one timer value offset by the shared transitionTime,
                // and the timer counts down by one, so each check matches on only one tick.
                if (time == (20 - transition)) {
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.ROCK_IMPACT.get(), SoundSource.HOSTILE, 1.5F, 1.0F);
                    dealDamage(1.95f, 6.0f, false);
                } 
                break;
            case DASH_ATTACK: 
                if (time == (35 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.SLASH1.get(), SoundSource.HOSTILE, 1.2F, 0.8F);
                    dealDamage(1.55f, 6.0f, false);
                } 
                break;
            case BACKSTEP_ATTACK:
                if (time == (22 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), (SoundsRegistry.SWIFTSLICE.get()), SoundSource.HOSTILE, 1.0F, 1.3F);
                    dealDamage(2.1f, 8.0f, true);
                } 
                break;
            case SWINGING_COMBO_1: 
                if (time == (32 - transition) || time == (20 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.SLASH1.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                    dealDamage(1.0f, 6.0f, false);
                } 
                break;
            case SWINGING_COMBO_2: 
                if (time == (32 - transition) || time == (15 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), (SoundsRegistry.SWIFTSLICE.get()), SoundSource.HOSTILE, 1.0F, 0.9F);
                    dealDamage(1.0f, 6.5f, false);
                } 
                break;
            case SWINGING_COMBO_3: 
                if (time == (32 - transition) || time == (20 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.SLASH1.get(), SoundSource.HOSTILE, 1.0F, 1.1F);
                    dealDamage(1.2f, 5.5f, false);
                } 
                break;
            case THRUST_COMBO_1:
                if (time == (27 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.SLASH2.get(), SoundSource.HOSTILE, 1.2F, 1.2F);
                    dealDamage(2.25f, 8.0f, true);
                }
                break;
            case HEAVY_COMBO_1: 
                if (time == (36 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.SLASH2.get(), SoundSource.HOSTILE, 1.5F, 0.8F);
                    dealDamage(2.5f, 6.5f, false);
                } 
                break;
            case HEAVY_COMBO_2: 
                if (time == (31 - transition)) { 
                    mob.m_9236_().m_5594_(null, mob.m_20183_(), (SoundsRegistry.SWIFTSLICE.get()), SoundSource.HOSTILE, 1.5F, 0.9F);
                    dealDamage(2.8f, 7.0f, false);
                } 
                break;
            case LIGHTNING_SPEAR:
                // With the 50-tick timer first handled at 49, the crackle effects play at 45, 40,
                // 35 and 30, before the strike.
                if (time > 25 && time % 5 == 0) { 
                     mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.ELECTRIC2.get(), SoundSource.HOSTILE, 1.0F, 0.95F);
                     if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_175830_, mob.m_20208_(3.0), mob.m_20187_(), mob.m_20262_(3.0), 6, 0, 0, 0, 0);
                     }
                }
                
                // Damage 3.75 times the attack attribute, reaching 10.55 blocks ahead.
                if (time == (25 - transition)) {
                     mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundRegistry.ELECTRIC1.get(), SoundSource.HOSTILE, 1.5F, 1.0F);
                     dealDamage(3.75f, 10.55f, false);
                     
                     if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123812_, mob.m_20185_(), mob.m_20186_() + 1.0, mob.m_20189_(), 2, 1.0, 1.0, 1.0, 0.0);
                     }
                }
                break;
        }
    }

    /**
     * Hits only Player entities; a thrust hits only the current target inside a narrow box.
     */
    private void dealDamage(float damageMultiplier, float range, boolean isThrust) {
        if (target == null) return;
        
        // Starts the box at the mob's mid-height so it covers the body height in front of it.
        Vec3 mobPos = mob.m_20182_().m_82520_(0, mob.m_20206_() / 2.0f, 0);
        Vec3 lookVec = mob.m_20154_();
        // Non-thrust attacks are as wide as they are long; with range 6 the box is inflated 3
        // blocks to each side.
        float width = isThrust ? 2.0f : range;
        
        // m_82369_ extends the zero-size box along the look vector scaled by range; m_82377_ then
        // inflates it by half the width on x and z and by 2 on y.
        AABB damageArea = new AABB(mobPos, mobPos).m_82369_(lookVec.m_82490_(range)).m_82377_(width / 2.0f, 2, width / 2.0f);

        mob.m_9236_().m_6443_(Player.class, damageArea,
            e -> e.m_6084_() && !e.m_7306_(mob)
        ).forEach(victim -> {
            // For a thrust, other players in the box take no damage; other attacks hit every
            // player that passes the filter above.
            if (!isThrust || victim.equals(target)) {
                victim.m_6469_(mob.m_269291_().m_269333_(mob), (float) mob.m_21133_(Attributes.f_22281_) * damageMultiplier);
            }
        });
    }
}
