/*
 * Configures a JMonsterEntity with four parts: a goal list that includes the inherited
 * AnimatedAttackGoal, a set of base attribute values, three sounds drawn from SoundRegistry, and a
 * GeckoLib controller. The controller picks a walk, attack or idle clip from GeckoLib's movement
 * state and the inherited isAttacking(). Silverbot extends this class and keeps its goals and
 * sounds, but replaces the attribute values and clip names.
 */
package pelsatec.entities.euca;

import pelsatec.entities.base.JMonsterEntity;
import pelsatec.registries.SoundRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class Goldbot extends JMonsterEntity {
    public Goldbot(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }


    @Override
    protected void m_8099_()
    {
        // FloatGoal and the attack goal both sit at priority 0, ahead of the looking, approach and
        // strolling goals at 1 to 3.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // AnimatedAttackGoal is an inner class inherited from JMonsterEntity, so it needs no import.
        this.f_21345_.m_25352_(0, new AnimatedAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(1, new MoveTowardsTargetGoal(this, 0.9, 32.0F));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));

    }


    public static AttributeSupplier createAttributes()
    {
        // Compared with Dynaster, this sets 459 and 0.26 where Dynaster sets 150 and 0.4, and
        // gives f_22278_ a nonzero 0.73.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 459.0D)
                .m_22268_(Attributes.f_22281_, 64.0D)
                .m_22268_(Attributes.f_22278_, 0.73D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22279_, 0.26D).m_22265_();
    }



    @Override
    protected SoundEvent m_7515_()
    {
        // Each of the three sound overrides resolves its SoundRegistry entry with get() at the
        // moment the sound is requested.
        return SoundRegistry.ROBOT.get();
    }

    @NotNull
    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource)
    {
        return SoundRegistry.ROBOT_HURT.get();
    }


    @NotNull
    @Override
    protected SoundEvent m_5592_()
    {
        return SoundRegistry.ROBOT_DEATH.get();
    }

    /**
     * These fields are private, so Silverbot cannot reuse them; it declares its own and overrides
     * controller to play them.
     */
    private final RawAnimation MOVING = RawAnimation.begin().thenLoop("animation.goldbot.walk");
    private final RawAnimation ATTACK = RawAnimation.begin().thenLoop("animation.goldbot.attack");
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.goldbot.idle");

    @Override
    protected void controller(AnimatableManager.ControllerRegistrar controllers) {
        // The order of checks sets precedence. While GeckoLib reports movement, the walk clip wins
        // even if isAttacking() is true, so the attack clip only shows when standing still;
        // otherwise idle loops. All three clips loop and blend over 5 ticks.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (state.isMoving())
                return state.setAndContinue(MOVING);
            if (this.isAttacking()) {
                return state.setAndContinue(ATTACK);
            }

            return state.setAndContinue(IDLE);
        }));
    }
}
