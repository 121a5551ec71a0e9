/*
 * Abstract GeckoLib-animated monster base that tracks one synced attacking flag for its
 * animations. Subclasses provide animation controllers through controller, which
 * registerControllers forwards to. The flag is defined with the entity data and saved to and read
 * from NBT under "attack". AnimatedAttackGoal sets it when a hit is attempted and clears it when
 * the goal stops, so controllers can read isAttacking on client and server.
 */
package pelsatec.entities.base;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class JMonsterEntity extends Monster implements GeoEntity {
    /**
     * Registered once for the class. Its default of false is defined in m_8097_, which must run
     * before isAttacking or setAttacking touch it.
     */
    private static final EntityDataAccessor<Boolean> ATTACK = SynchedEntityData.m_135353_(JMonsterEntity.class, EntityDataSerializers.f_135035_);
    /**
     * One cache per entity, built from this instance and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected JMonsterEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    protected abstract void controller(AnimatableManager.ControllerRegistrar controllerRegistrar);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controller(controllerRegistrar);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Spawn check that refuses any position whose biome has the mushroom tag or is
     * Biomes.f_220594_. It does not call the superclass rule.
     */
    public boolean m_5545_(LevelAccessor pServerLevel, MobSpawnType pSpawnType) {
        return !pServerLevel.m_204166_(m_20183_()).m_203656_(Tags.Biomes.IS_MUSHROOM)
                && !pServerLevel.m_204166_(m_20183_()).m_203565_(Biomes.f_220594_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

        this.f_19804_.m_135372_(ATTACK, false);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);

        compound.m_128379_("attack", isAttacking());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);

        // Only applied when the key exists; otherwise the false default from m_8097_ stays.
        if (compound.m_128441_("attack")) {
            setAttacking(compound.m_128471_("attack"));
        }
    }

    public boolean isAttacking() {
        return this.m_20088_().m_135370_(ATTACK);
    }

    public void setAttacking(boolean attack) {
        this.m_20088_().m_135381_(ATTACK, attack);
    }

    /**
     * Non-static inner class, so it needs an enclosing mob. The target and the attack flag come
     * from that enclosing instance, while aggression is cleared on the constructor's entity. Pass
     * the same mob to keep both on one entity.
     */
    public class AnimatedAttackGoal extends MeleeAttackGoal {
        private final JMonsterEntity entity;

        public AnimatedAttackGoal(JMonsterEntity entity, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
            super(entity, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
            this.entity = entity;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Stopping clears aggression and the attack flag; within this goal this is the only
            // reset after a hit sets the flag.
            entity.m_21561_(false);
            JMonsterEntity.this.setAttacking(false);
        }

        @Override
        public boolean m_8036_() {
            // Unlike the parent check, this asks only for a living target, with no path computed
            // first.
            LivingEntity livingEntity = JMonsterEntity.this.m_5448_();
            return livingEntity != null && livingEntity.m_6084_();
        }

        @Override
        protected void m_6739_(@NotNull LivingEntity pEnemy, double pDistToEnemySqr) {
            double attackReachSqr = this.m_6639_(pEnemy);

            // Example: with reach squared 6.25, target distance squared 4 and cooldown 0, the
            // cooldown resets, the flag is set, the main hand swings and the hit is attempted. Any
            // cooldown above 0 skips the tick.
            if (pDistToEnemySqr <= attackReachSqr && this.m_25565_() <= 0) {
                this.m_25563_();

                JMonsterEntity.this.setAttacking(true);

                this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
                this.f_25540_.m_7327_(pEnemy);
            }
        }
    }
}
