/*
 * A boss mob animated through GeckoLib that keeps its current move as an AnimationState ordinal in
 * a synced data slot. Only the side where m_9236_().m_5776_() is false writes the slot, through
 * setAnimationState, and predicate reads it to pick a clip. m_6667_ does not end the entity at
 * once: it enters DEATH, then m_8119_ counts customDeathTime until the parent m_6667_ runs and the
 * entity is removed. m_6094_, m_6107_ and m_6475_ each check DEATH, and the save and load methods
 * keep that state. Damage from a distant attacker while the boss is idle or walking may set
 * wantsToDash.
 */
package pelsatec.entities.euca;

import pelsatec.entities.base.EntityDivineBoss;
import pelsatec.registries.SoundRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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

public class ThunderbladeGuardianEntity extends EntityDivineBoss implements GeoEntity {
    /**
     * Per-instance GeckoLib animation state, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Passed to the AnimationController as its transition time, so clip changes blend over 2
     * ticks.
     */
    protected static final int transitionTime = 2;
    /**
     * Ticks spent in DEATH. At 100 the parent m_6667_ is called, and at 105 the entity is removed.
     * The constructor starts it at 0; it is saved with the DEATH state, so a reload goes on dying.
     */
    private int customDeathTime = 0;
    /**
     * Only m_6475_ sets this, with a 15% roll, and nothing in this class clears it.
     */
    public boolean wantsToDash = false;

    /**
     * Synced Integer slot holding an AnimationState ordinal rather than the enum itself.
     */
    private static final EntityDataAccessor<Integer> ANIMATION_STATE =
            SynchedEntityData.m_135353_(ThunderbladeGuardianEntity.class, EntityDataSerializers.f_135028_);

    /**
     * getAnimationState indexes values() by the stored ordinal, so constant order must match on
     * both sides. Every constant except DEATH has a case in predicate's switch.
     */
    public enum AnimationState {
        IDLE,
        WALK,
        SWINGING_COMBO_1,
        SWINGING_COMBO_2,
        SWINGING_COMBO_3,
        SWINGING_COMBO_4,
        THRUST_COMBO_1,
        THRUST_COMBO_2,
        HEAVY_COMBO_1,
        HEAVY_COMBO_2,
        HEAVY_COMBO_3,
        JUMP_ATTACK,
        DASH_ATTACK,
        BACKSTEP_ATTACK,
        LIGHTNING_SPEAR,
        DEATH
    }

    public ThunderbladeGuardianEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Set before anything else runs, right after the parent constructor.
        this.f_21364_ = 1000;
        this.m_274367_(7.0F / 3.0F);
        // Same m_5776_ check that setAnimationState uses, so the laugh plays only on the side that
        // writes state.
        if (!level.m_5776_()) {
            m_9236_().m_5594_(null, m_20183_(), SoundRegistry.EVIL_LAUGH.get(), SoundSource.HOSTILE, 1.5f, 1.0f);
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the slot with IDLE as its default, so getAnimationState has a value before any
        // setAnimationState call.
        this.f_19804_.m_135372_(ANIMATION_STATE, AnimationState.IDLE.ordinal());
    }

    public AnimationState getAnimationState() {
        // A stored value outside 0..15 makes values()[...] throw ArrayIndexOutOfBoundsException.
        return AnimationState.values()[this.f_19804_.m_135370_(ANIMATION_STATE)];
    }

    public void setAnimationState(AnimationState state) {
        // When m_5776_ is true the call is silently dropped, and that side keeps whatever the
        // synced slot already holds.
        if (this.m_9236_().m_5776_()) return;
        this.f_19804_.m_135381_(ANIMATION_STATE, state.ordinal());
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Five values laid over Monster.m_33035_'s builder; each m_22268_ replaces any earlier
        // value for the same attribute.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 9800.0D)
                .m_22268_(Attributes.f_22277_, 256.0D)
                .m_22268_(Attributes.f_22279_, 0.345D)
                .m_22268_(Attributes.f_22281_, 82.5D)
                .m_22268_(Attributes.f_22278_, 5.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win in each selector, so FloatGoal comes first and the attack goal runs
        // ahead of strolling and looking around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new ThunderbladeGuardianAttackGoal(this, 1.0));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // Targets whoever hurt the boss first, and only then the nearest Player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));

    }

    @Override
    public void m_6667_(@NotNull DamageSource cause) {
        // Returning when already in DEATH means repeated calls don't reset the sequence or replay
        // the sound. The cause is dropped; m_8119_ builds its own DamageSource later.
        if (this.m_9236_().m_5776_() || this.getAnimationState() == ThunderbladeGuardianEntity.AnimationState.DEATH) return;
        this.setAnimationState(ThunderbladeGuardianEntity.AnimationState.DEATH);
        // Leaves a small positive value instead of zero, then calls m_20095_ and m_20331_(true)
        // and clears f_19864_, all before the deferred parent m_6667_.
        this.m_21153_(0.01F);
        this.m_20095_();
        this.m_20331_(true);
        this.f_19864_ = false;
        // Pitch 0.7 lowers the f_12404_ sound.
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12404_, SoundSource.HOSTILE, 1.0F, 0.7F);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_8119_() {
        // In DEATH the parent m_8119_ is skipped entirely, and only the counter runs. The counter
        // rises on both sides, but the checks below act only where m_5776_ is false.
        if (this.getAnimationState() == ThunderbladeGuardianEntity.AnimationState.DEATH) {
            ++this.customDeathTime;
            // The test is >= 100, so the parent m_6667_ runs on every tick from 100 until removal
            // at 105.
            if (this.customDeathTime >= 100 && !this.m_9236_().m_5776_()) {
                // Uses m_269075_ with f_20888_ when that field is set, and falls back to m_269264_
                // otherwise.
                DamageSource damageSource = this.f_20888_ != null ? this.m_269291_().m_269075_(this.f_20888_) : this.m_269291_().m_269264_();
                super.m_6667_(damageSource);
            }

            if (this.customDeathTime >= 105 && !this.m_9236_().m_5776_()) {
                this.m_142687_(Entity.RemovalReason.KILLED);
            }
            return;
        }
        super.m_8119_();
    }

    @Override
    public boolean m_6094_() {
        // Always false during DEATH, so the parent result is consulted only outside it.
        return this.getAnimationState() != ThunderbladeGuardianEntity.AnimationState.DEATH && super.m_6094_();
    }

    @Override
    protected boolean m_6107_() {
        // Always true during DEATH, whatever the parent would return.
        return this.getAnimationState() == ThunderbladeGuardianEntity.AnimationState.DEATH || super.m_6107_();
    }

    @Override
    protected void m_6475_(@NotNull DamageSource damageSrc, float damageAmount) {
        // In DEATH the damage is dropped entirely and the parent m_6475_ is never reached.
        if (this.getAnimationState() == ThunderbladeGuardianEntity.AnimationState.DEATH) return;
        if (damageSrc.m_7640_() instanceof LivingEntity attacker) {
            double distanceSqr = this.m_20280_(attacker);
            boolean isAttacking = this.getAnimationState() != ThunderbladeGuardianEntity.AnimationState.IDLE && 
                                this.getAnimationState() != ThunderbladeGuardianEntity.AnimationState.WALK;

            // distanceSqr is squared, so 36 means 6 blocks. For example, an attacker 8 blocks away
            // gives 64 and qualifies, but one 5 blocks away gives 25 and does not. Any state other
            // than IDLE or WALK counts as attacking and blocks the roll.
            if (distanceSqr > 36.0 && !isAttacking) {
                // m_188501_ below 0.15f gives a 15% chance for each qualifying hit until the flag
                // is set.
                if (!wantsToDash && this.f_19796_.m_188501_() < 0.15f) {
                    wantsToDash = true;
                }
            }
        }

        super.m_6475_(damageSrc, damageAmount);
    }

    @NotNull
    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        // m_188503_(3) returns 0, 1 or 2, so each of the three impact sounds has a one-in-three
        // chance.
        return switch (this.f_19796_.m_188503_(3)) {
            case 0 -> SoundRegistry.METAL_IMPACT1.get();
            case 1 -> SoundRegistry.METAL_IMPACT2.get();
            default -> SoundRegistry.METAL_IMPACT3.get();
        };
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        // customDeathTime is written only in DEATH, and its key marks the DEATH state.
        compound.m_128405_("DeathTime", this.f_20919_);
        if (this.getAnimationState() == ThunderbladeGuardianEntity.AnimationState.DEATH) compound.m_128405_("CustomDeathTime", this.customDeathTime);
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("DeathTime")) {
            this.f_20919_ = compound.m_128451_("DeathTime");
        }
        // setAnimationState is dropped where m_5776_ is true, so on that side only the counter
        // comes back.
        if (compound.m_128441_("CustomDeathTime")) {
            this.customDeathTime = compound.m_128451_("CustomDeathTime");
            this.setAnimationState(ThunderbladeGuardianEntity.AnimationState.DEATH);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The single controller asks predicate for a clip, with the 2-tick blend between clips.
        controllers.add(new AnimationController<>(this, "controller", transitionTime, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(software.bernie.geckolib.core.animation.AnimationState<T> event) {
        // Check for death first - always highest priority
        if (this.getAnimationState() == ThunderbladeGuardianEntity.AnimationState.DEATH) {
            event.getController().setAnimation(RawAnimation.begin().then("death", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        // Then check movement animations
        else if (event.isMoving() && this.getAnimationState() == ThunderbladeGuardianEntity.AnimationState.IDLE) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
            return PlayState.CONTINUE;
        }
        // Finally, handle idle and combat animations
        else {
            // There is no DEATH case here because the first branch has already handled it. Attack
            // clips play once, while IDLE and WALK loop.
            switch (this.getAnimationState()) {
                case IDLE -> event.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
                case WALK -> event.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
                case SWINGING_COMBO_1 -> event.getController().setAnimation(RawAnimation.begin().then("swinging_combo_1", Animation.LoopType.PLAY_ONCE));
                case SWINGING_COMBO_2 -> event.getController().setAnimation(RawAnimation.begin().then("swinging_combo_2", Animation.LoopType.PLAY_ONCE));
                case SWINGING_COMBO_3 -> event.getController().setAnimation(RawAnimation.begin().then("swinging_combo_3", Animation.LoopType.PLAY_ONCE));
                case SWINGING_COMBO_4 -> event.getController().setAnimation(RawAnimation.begin().then("swinging_combo_4", Animation.LoopType.PLAY_ONCE));
                case THRUST_COMBO_1 -> event.getController().setAnimation(RawAnimation.begin().then("thrust_combo_1", Animation.LoopType.PLAY_ONCE));
                case THRUST_COMBO_2 -> event.getController().setAnimation(RawAnimation.begin().then("thrust_combo_2", Animation.LoopType.PLAY_ONCE));
                case HEAVY_COMBO_1 -> event.getController().setAnimation(RawAnimation.begin().then("heavy_combo_1", Animation.LoopType.PLAY_ONCE));
                case HEAVY_COMBO_2 -> event.getController().setAnimation(RawAnimation.begin().then("heavy_combo_2", Animation.LoopType.PLAY_ONCE));
                case HEAVY_COMBO_3 -> event.getController().setAnimation(RawAnimation.begin().then("heavy_combo_3", Animation.LoopType.PLAY_ONCE));
                case JUMP_ATTACK -> event.getController().setAnimation(RawAnimation.begin().then("jump_attack", Animation.LoopType.PLAY_ONCE));
                case DASH_ATTACK -> event.getController().setAnimation(RawAnimation.begin().then("dash_attack", Animation.LoopType.PLAY_ONCE));
                case BACKSTEP_ATTACK -> event.getController().setAnimation(RawAnimation.begin().then("backstep_attack", Animation.LoopType.PLAY_ONCE));
                case LIGHTNING_SPEAR -> event.getController().setAnimation(RawAnimation.begin().then("lightning_spear", Animation.LoopType.PLAY_ONCE));
            }
            // Every branch returns CONTINUE, so the controller never stops and always shows the
            // last clip set.
            return PlayState.CONTINUE;
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
