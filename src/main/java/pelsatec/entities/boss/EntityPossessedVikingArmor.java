/*
 * Drives a three-phase boss whose behaviour on each m_8119_ call is chosen from the value of
 * m_21223_(). At 9000 and above it leaps at player targets and hurts players near it on landing.
 * From 3200 to 9000 it summons undead along its line of sight after a delay, and below 3200 it
 * pulls nearby players toward itself. The same thresholds set two attribute base values each call,
 * pick the attack animation in attackPredicate and decide which effects m_7327_ adds. The leap,
 * the summon and m_6153_ start one-shot GeckoLib animations with triggerAnim, using names that
 * registerControllers must have registered.
 */
package pelsatec.entities.boss;

import com.idark.valoria.registries.BlockRegistry;
import com.idark.valoria.registries.EffectsRegistry;
import com.idark.valoria.registries.EntityTypeRegistry;
import com.idark.valoria.registries.block.types.UmbralKeyPadBlock;
import com.idark.valoria.registries.entity.living.minions.UndeadEntity;

import pelsatec.entities.base.EntityDivineBoss;
import pelsatec.registries.MobEffectRegistry;
import pelsatec.scheduling.AoAScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.util.math.ArcRandom;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class EntityPossessedVikingArmor extends EntityDivineBoss implements GeoEntity {
    /**
     * One cache bound to this entity; getAnimatableInstanceCache hands it to GeckoLib.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Set by performLeap and cleared in handleLandingImpact; while true, predicate shows idle
     * instead of walk.
     */
    public boolean isDashing;
    /**
     * Counts down one per m_8119_ call, only on the server and only in the top band; a leap can be
     * rolled only at 0.
     */
    public int dashCooldown;
    /**
     * Counts down in the middle band with no server check; a summon can be rolled only at 0.
     */
    public int summonCooldown;
    /**
     * Shared by the leap and summon rolls, the cooldown lengths, the undead yaw and the attack
     * choice; the delayed summon task also draws from it on the server executor.
     */
    private final ArcRandom random = new ArcRandom();

    public EntityPossessedVikingArmor(EntityType<? extends Monster> type, Level worldIn) {
        super(type, worldIn);
        this.f_21364_ = 1000;
        // Both cooldowns start at 0, so the first leap or summon roll can succeed at once.
        isDashing = false;
        dashCooldown = 0;
        summonCooldown = 0;
        this.m_274367_(2.3333333f);
    }

    @Override
    public void m_8099_() {
        super.m_8099_();
        // FloatGoal is added at priority 0 after the goals set up by super.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    @Override
    protected void m_6153_() {
        ++this.f_20919_;
        // Only the server starts the death animation and removes the entity; the block scan below
        // runs on both sides.
        if(!this.m_9236_().f_46443_) {
            if (this.f_20919_ == 1) {
                this.triggerAnim("deathController", "death");
            }
            // f_20919_ first exceeds 40 at 41, so removal follows 40 calls after the animation;
            // the m_213877_ check stops it repeating.
            if (this.f_20919_ > 40 && !this.m_213877_()) {
                this.m_9236_().m_7605_(this, (byte) 60);
                f_19864_ = false;
                this.m_142687_(RemovalReason.KILLED);
            }
        }
        // The cube spans 49 positions per axis, so every call here reads 49 × 49 × 49 = 117,649
        // block states.
        int radius = 24;
        for (BlockPos searchPos : BlockPos.m_121940_(this.m_20183_().m_7918_(-radius, -radius, -radius), this.m_20183_().m_7918_(radius, radius, radius))){
            BlockState blockState = this.m_9236_().m_8055_(searchPos);
            if(blockState.m_60713_(BlockRegistry.umbralKeypad.get())){
                this.m_9236_().m_7731_(searchPos, blockState.m_61124_(UmbralKeyPadBlock.KEY_CLICKED, true), Block.UPDATE_ALL);
            }else if(blockState.m_60713_(pelsatec.registries.BlockRegistry.soulTrap.get())){
                // Writing air and then the soul trap's default state returns that block to its
                // default state, whatever properties it had.
                this.m_9236_().m_7731_(searchPos, Blocks.f_50016_.m_49966_(), Block.UPDATE_ALL);
                this.m_9236_().m_7731_(searchPos, pelsatec.registries.BlockRegistry.soulTrap.get().m_49966_(), Block.UPDATE_ALL);
            }
        }
    }

    private void performLeap() {
        // Only Player targets trigger a leap; with any other target nothing changes, not even the
        // cooldown.
        LivingEntity target = this.m_5448_();
        if (target instanceof Player) {
            Vec3 mobPosition = this.m_20182_();
            Vec3 playerPosition = target.m_20182_();
            // A target 10 blocks due east gives direction (1,0,0), scaled to (1.3,0,0) and added
            // to the current motion.
            Vec3 leapVector = playerPosition.m_82546_(mobPosition).m_82541_().m_82490_(1.3);
            this.m_20256_(this.m_20184_().m_82549_(leapVector));
            this.f_19812_ = true;
            this.isDashing = true;
            this.triggerAnim("dashController", "reckless_leap");
            // The new cooldown is 60 plus a random draw bounded by 100.
            this.dashCooldown = random.nextInt(100) + 60;
        }
    }

    private void performSummon() {
        // Get entity's look direction and eye position
        Vec3 lookDirection = this.m_20154_();
        // Captured now, so the undead appear along the line the boss faced when the summon began,
        // not where it faces 750 ms later.
        Vec3 eyePosition = this.m_146892_();

        Level level = this.m_9236_();

        this.triggerAnim("swingController", "ice_spikes");

        // The delay of 750 ms lets the ice_spikes animation play before the undead appear; the
        // spawning is handed to the server thread. Each call spawns 4 positions times 2, so 8 undead.
        AoAScheduler.scheduleAsyncTask(() -> level.m_7654_().execute(() -> {
            for (int i = 1; i <= 4; i++) { // Summon 1 to 4 blocks away in the sight line
                Vec3 summonPosition = eyePosition.m_82549_(lookDirection.m_82490_(i)); // Calculate position

                // Convert Vec3 to BlockPos
                BlockPos blockPos = new BlockPos((int) summonPosition.f_82479_, (int) summonPosition.f_82480_, (int) summonPosition.f_82481_);

                // Spawn two undead at the calculated position
                for(int j = 0; j < 2; ++j){
                    UndeadEntity undead = EntityTypeRegistry.UNDEAD.get().m_20615_(level);
                    // If m_20615_ returns null, that undead is skipped and the loop goes on.
                    if (undead != null) {
                        undead.m_7678_(blockPos.m_123341_() + 0.5, blockPos.m_123342_(), blockPos.m_123343_() + 0.5,
                                random.nextFloat() * 360f, 0f);
                        undead.m_21051_(Attributes.f_22276_).m_22100_(65);
                        undead.m_21153_(55F);
                        undead.m_21051_(Attributes.f_22281_).m_22100_(12.5);
                        level.m_7967_(undead);
                    }
                }
            }
        }), 750L, TimeUnit.MILLISECONDS);
        // The cooldown is reset at once, before the delayed spawn runs.
        this.summonCooldown = random.nextInt(150) + 150;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // At exactly 9000 the first branch wins here and in the phase chain below, because it is
        // tested first.
        if(this.m_21223_() >= 9000.0F) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.224);
            this.m_21051_(Attributes.f_22281_).m_22100_(35);
        }else if(this.m_21223_() <= 9000.0F && this.m_21223_() >= 3200.0F){
            this.m_21051_(Attributes.f_22279_).m_22100_(0.295);
            this.m_21051_(Attributes.f_22281_).m_22100_(40);
        }else{
            this.m_21051_(Attributes.f_22279_).m_22100_(0.1);
            this.m_21051_(Attributes.f_22281_).m_22100_(21);
        }
        //PHASE 1
        if (this.m_21223_() >= 9000.0F) {
            // Landing damage fires on any call where m_20096_() holds and the squared motion
            // length exceeds 0.1, not only at the end of a leap.
            if (this.m_20096_() && this.m_20184_().m_82556_() > 0.1D) {
                this.handleLandingImpact();
            }
            if (!this.m_9236_().f_46443_) {
                if (dashCooldown > 0) {
                    dashCooldown--;
                }
                // The leap succeeds on 5 of 100 possible values.
                if (dashCooldown == 0 && random.nextInt(100) < 5) {
                    this.performLeap();
                }
            }
            //PHASE 2
        }else if(this.m_21223_() <= 9000.0F && this.m_21223_() >= 3200.0F) {
            if (summonCooldown > 0) {
                summonCooldown--;
            }
            // The summon succeeds on one value out of 100.
            if (summonCooldown == 0 && random.nextInt(100) == 1) {
                this.performSummon();
            }
            //PHASE 3
        }else{
            // Players are searched in the boss's box grown by 64 on every side.
            List<Player> players = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(64.0));
            for (Player player : players) {
                if (player != null && !player.m_7500_() && !m_21224_()) {
                    // Each axis gets 0.012 of the offset from player to boss: a player 50 blocks
                    // west along x gets 0.6 toward the boss.
                    player.m_20334_((this.m_20185_() - player.m_20185_()) * 0.012D, (this.m_20186_() - player.m_20186_()) * 0.012D, (this.m_20189_() - player.m_20189_()) * 0.012D);
                }
            }
        }
    }

    private void handleLandingImpact() {
        // isDashing and f_19812_ are cleared only when a player passing m_6084_ is in this box, so
        // they stay set after a landing with no one near.
        AABB areaOfEffect = this.m_20191_().m_82400_(5.0D);
        List<Player> players = this.m_9236_().m_45976_(Player.class, areaOfEffect);
        for (Player player : players) {
            if (player.m_6084_()) {
                // Each such player takes 42.75 through the boss's own damage source.
                player.m_6469_(this.m_269291_().m_269333_(this), 42.75F);
                this.isDashing = false;
                this.f_19812_ = false;
            }
        }
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected float m_6431_(@NotNull Pose poseIn, @NotNull EntityDimensions sizeIn) {
        return 2.0f;
    }

    @Override
    public int m_21230_() {
        return 12;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_215671_;
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return SoundEvents.f_11668_;
    }

    @Override
    public BossEvent.BossBarColor getBarColor() {
        return BossEvent.BossBarColor.BLUE;
    }

    @Override
    public boolean m_7327_(@NotNull Entity entity) {
        // Effects are added only when super reports the hit; otherwise false is passed back
        // unchanged.
        if (super.m_7327_(entity)) {
            if (entity instanceof Player) {
                ((LivingEntity) entity).m_7292_(new MobEffectInstance(EffectsRegistry.EXHAUSTION.get(), 120, 0));
                // The test is strict, so at exactly 9000 only EXHAUSTION is applied.
                if(this.m_21223_() > 9000.0F){
                    ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 1));
                    ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffectRegistry.CHAINED.get(), 600, 0));
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // These two controllers run every frame through their predicates; the three below do
        // nothing unless triggered.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
        // A predicate returning STOP means the animation plays only through triggerAnim, whose
        // controller and animation names must match these strings exactly.
        controllers.add(new AnimationController<>(this, "dashController", event -> PlayState.STOP)
                .triggerableAnim("reckless_leap", RawAnimation.begin().then("reckless_leap", Animation.LoopType.PLAY_ONCE)).transitionLength(5));
        controllers.add(new AnimationController<>(this, "deathController", event -> PlayState.STOP)
                .triggerableAnim("death", RawAnimation.begin().then("death", Animation.LoopType.PLAY_ONCE))
                .transitionLength(5));
        controllers.add(new AnimationController<>(this, "swingController", event -> PlayState.STOP)
                .triggerableAnim("ice_spikes", RawAnimation.begin().then("ice_spikes", Animation.LoopType.PLAY_ONCE))
                .transitionLength(5));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        // Walk plays only while moving and not dashing; otherwise idle loops.
        if (animationState.isMoving() && !isDashing) {
            animationState.getController().setAnimation(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        animationState.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    private <T extends GeoAnimatable> PlayState attackPredicate(AnimationState<T> animationState) {
        // A new attack starts only when the controller has stopped, so a running chop is not cut
        // off; clearing f_20911_ consumes the request.
        if (this.f_20911_ && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            // At 11000 and above one of three attacks is picked at random, from 3200 to 9000
            // axe_combo plays, and otherwise (below 3200, or between 9000 and 11000) headbutt
            // plays.
            if(this.m_21223_() >= 11000.0F) {
                switch (random.nextInt(3)) {
                    case 0 -> {
                        animationState.getController().setAnimation(RawAnimation.begin().then("right_chop", Animation.LoopType.PLAY_ONCE));
                        this.f_20911_ = false;
                        // The reset makes the same animation replay from its start when it is
                        // picked twice in a row.
                        animationState.getController().forceAnimationReset();
                        return PlayState.CONTINUE;
                    }
                    case 1 -> {
                        animationState.getController().setAnimation(RawAnimation.begin().then("left_chop", Animation.LoopType.PLAY_ONCE));
                        this.f_20911_ = false;
                        animationState.getController().forceAnimationReset();
                        return PlayState.CONTINUE;
                    }
                    case 2 -> {
                        animationState.getController().setAnimation(RawAnimation.begin().then("headbutt", Animation.LoopType.PLAY_ONCE));
                        this.f_20911_ = false;
                        animationState.getController().forceAnimationReset();
                        return PlayState.CONTINUE;
                    }
                }
            }else if(this.m_21223_() <= 9000.0F && this.m_21223_() >= 3200.0F){
                animationState.getController().setAnimation(RawAnimation.begin().then("axe_combo", Animation.LoopType.PLAY_ONCE));
                this.f_20911_ = false;
                animationState.getController().forceAnimationReset();
                return PlayState.CONTINUE;
            }else{
                animationState.getController().setAnimation(RawAnimation.begin().then("headbutt", Animation.LoopType.PLAY_ONCE));
                this.f_20911_ = false;
                animationState.getController().forceAnimationReset();
                return PlayState.CONTINUE;
            }
        }
        // With no pending request the controller keeps its current animation.
        return PlayState.CONTINUE;
    }

    @NotNull
    @Override
    protected PathNavigation m_6037_(@NotNull Level level) {
        // Each call builds a new CustomPathNavigation bound to this entity and the given level.
        return new CustomPathNavigation(this, level);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
