/*
 * Defines a GeckoLib-animated monster whose animation is driven by one synced integer holding an
 * AnimationState ordinal. LightWarriorAttackGoal and LightWarriorShieldGoal write that state and
 * the public flags isShielding and wannaUseShield. m_6469_ sets DAMAGE and may raise
 * wannaUseShield, m_8119_ returns DAMAGE to IDLE after 10 calls, and predicate turns the current
 * state into a clip. transitionTime is shared: it sets the controller's blend length and also
 * offsets the goals' hit and shield timing.
 */
package pelsatec.entities.euca;

import pelsatec.entities.base.EntityDivineMonster;
import pelsatec.enums.EntityStats;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LightWarriorEntity extends EntityDivineMonster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Used as the controller's transition ticks and by both goals for hit frames and the shield
     * window, so changing it retimes combat as well.
     */
    protected static final int transitionTime = 3;
    /**
     * Written by LightWarriorShieldGoal each m_8037_ and cleared when that goal stops. While it is
     * true, m_6469_ refuses every hit.
     */
    public boolean isShielding = false;
    /**
     * Raised by m_6469_ and reset by LightWarriorShieldGoal.m_8056_ when the shield starts.
     */
    public boolean wannaUseShield = false;
    public int attackTick = 0;
    public int damageAnimationTick = 0;
    /**
     * Holds the ordinal, so reordering or inserting enum constants changes what every stored value
     * means.
     */
    private static final EntityDataAccessor<Integer> ANIMATION_STATE =
            SynchedEntityData.m_135353_(LightWarriorEntity.class, EntityDataSerializers.f_135028_);

    /**
     * DEATH has no case in predicate and falls through to the walk/idle default.
     */
    public enum AnimationState {
        IDLE,
        ATTACK_1,
        ATTACK_2,
        ATTACK_3,
        SHIELD,
        DAMAGE,
        DEATH
    }

    public LightWarriorEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANIMATION_STATE, AnimationState.IDLE.ordinal());
    }

    public AnimationState getAnimationState() {
        // Indexes values() by the stored int. Within this class only m_8097_ and setAnimationState
        // write the entry, and both write enum ordinals.
        return AnimationState.values()[this.f_19804_.m_135370_(ANIMATION_STATE)];
    }

    public void setAnimationState(AnimationState state) {
        this.f_19804_.m_135381_(ANIMATION_STATE, state.ordinal());
    }

    /**
     * Returns the builder itself, filled from EntityStats.LIGHT_WARRIOR plus a fixed 0.8 for
     * f_22278_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        EntityStats stats = EntityStats.LIGHT_WARRIOR;
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, stats.getHealth())
                .m_22268_(Attributes.f_22277_, stats.getFollowRange())
                .m_22268_(Attributes.f_22279_, stats.getMovementSpeed())
                .m_22268_(Attributes.f_22281_, stats.getAttackDamage())
        .m_22268_(Attributes.f_22278_, 0.8 );
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The shield and attack goals share priority 2 and the same flags, so at most one of them
        // runs at a time.
        this.f_21345_.m_25352_(2, new LightWarriorShieldGoal(this));
        this.f_21345_.m_25352_(2, new LightWarriorAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Besides retaliating, the mob seeks the nearest Player; true is
        // NearestAttackableTargetGoal's must-see argument.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12499_;
    }

    @NotNull
    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return SoundEvents.f_12502_;
    }

    @NotNull
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_215779_;
    }

    @Override
    public float m_6100_() {
        // 0.8 plus 0.4 times m_188501_(); a draw of 0.5 gives 1.0.
        return 0.8f + this.f_19796_.m_188501_() * 0.4f;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.attackTick > 0) {
            this.attackTick--;
        }
        // When the 10-call damage window runs out, the state returns to IDLE only if it is still
        // DAMAGE, so an attack or shield state set in the meantime is kept.
        if (this.damageAnimationTick > 0) {
            this.damageAnimationTick--;
            if (this.damageAnimationTick == 0 && getAnimationState() == AnimationState.DAMAGE) {
                setAnimationState(AnimationState.IDLE);

            }
        }

    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Inside the shield window every hit is refused: a sound plays, false is returned and
        // super is skipped, so neither damage nor the DAMAGE state is applied.
        if (this.isShielding) {
            m_5496_(SoundEvents.f_12346_, 1.0F, 1.0F);
            return false;
        }

        // 40% de chance de usar shield com 75% da vida ou menos (fora de ataques)
        boolean isAttacking = getAnimationState() == AnimationState.ATTACK_1 ||
                getAnimationState() == AnimationState.ATTACK_2 ||
                getAnimationState() == AnimationState.ATTACK_3;

        // Checked before the state becomes DAMAGE, so a hit during an attack cannot queue a
        // shield. With an m_21233_() of 200 the threshold is 150, and a draw below 0.4 then raises
        // the flag.
        if (m_21223_() <= m_21233_() * 0.75F &&
                !this.wannaUseShield &&
                !isAttacking &&
                this.f_19796_.m_188501_() < 0.4F) {
            this.wannaUseShield = true;
        }

        // Applied on every unshielded hit, mid-attack included. The damage clip replaces the
        // attack clip, while LightWarriorAttackGoal keeps its own currentAttack and still deals
        // its hit on schedule.
        setAnimationState(AnimationState.DAMAGE);
        this.damageAnimationTick = 10; // Duração da animação de dano

        return super.m_6469_(source, amount);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", transitionTime, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(software.bernie.geckolib.core.animation.AnimationState<T> event) {
        // Attack, shield and damage states play their clip once. IDLE and DEATH reach the default,
        // which loops walk while GeckoLib reports movement and idle otherwise.
        switch (getAnimationState()) {
            case ATTACK_1:
                return event.setAndContinue(RawAnimation.begin().then("attack", Animation.LoopType.PLAY_ONCE));
            case ATTACK_2:
                return event.setAndContinue(RawAnimation.begin().then("attack2", Animation.LoopType.PLAY_ONCE));
            case ATTACK_3:
                return event.setAndContinue(RawAnimation.begin().then("attack3", Animation.LoopType.PLAY_ONCE));
            case SHIELD:
                return event.setAndContinue(RawAnimation.begin().then("shield", Animation.LoopType.PLAY_ONCE));
            case DAMAGE:
                return event.setAndContinue(RawAnimation.begin().then("damage", Animation.LoopType.PLAY_ONCE));
            default:
                if (event.isMoving()) {
                    return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
                }
                return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }
    }


    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
