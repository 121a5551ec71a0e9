/*
 * Runs as Player's m_5706_ through @Overwrite and carries out a melee hit on entity once
 * ForgeHooks.onPlayerAttackTarget allows it. Base damage from the f_22281_ attribute and an
 * enchantment bonus are scaled by the charge from m_36403_. The code then decides on sprint
 * knockback, a critical (through Forge's CriticalHitEvent) and a sword sweep before calling
 * m_6469_ on the target. Only when that call reports a hit does it apply knockback, sweep damage,
 * sounds, enchantment and item hooks, stats, fire and particles; a failed hit plays another sound
 * and calls m_20095_ if fire was set beforehand.
 */
package pelsatec.mixin;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(Player.class)
public class PlayerMixin {
    @Overwrite
    public void m_5706_(Entity entity) {
        // The double cast through Object lets the mixin code treat this as the Player it is merged
        // into.
        Player player = (Player) (Object) this;
        if (ForgeHooks.onPlayerAttackTarget(player, entity)) {
            // Both checks must pass; otherwise nothing happens, not even the m_36334_ call at the
            // end.
            if (entity.m_6097_() && !entity.m_7313_(player)) {
                float damage = (float) player.m_21133_(Attributes.f_22281_);
                float additionalDamage;
                if (entity instanceof LivingEntity livingEntity) {
                    // The bonus depends on the living target's m_6336_, and every other entity is
                    // rated as MobType.f_21640_.
                    additionalDamage = EnchantmentHelper.m_44833_(player.m_21205_(), livingEntity.m_6336_());
                } else {
                    additionalDamage = EnchantmentHelper.m_44833_(player.m_21205_(), MobType.f_21640_);
                }
                float attackStrength = player.m_36403_(0.5F);
                // Damage is scaled by 0.2 + 0.8·attackStrength². For example, attackStrength = 1
                // keeps full damage, 0.5 leaves 40% and 0 leaves 20%. The enchantment bonus scales
                // linearly with attackStrength.
                damage *= 0.2F + attackStrength * attackStrength * 0.8F;
                additionalDamage *= attackStrength;
                // With both values at zero the hit is skipped entirely, but m_36334_ below still
                // runs.
                if (damage > 0.0F || additionalDamage > 0.0F) {
                    // fullyCharged (above 0.9) gates the sprint bonus, criticals and sweeps below.
                    boolean fullyCharged = attackStrength > 0.9F;
                    boolean sprintKnockback = false;
                    // With the attribute at 0 and an enchantment value of 0, knockback is 0.01, so
                    // the knockback branch below still runs; an enchantment value of 2 adds 2 /
                    // 2.12 ≈ 0.94.
                    float knockback = (float) player.m_21133_(Attributes.f_22282_) + 0.01F;
                    knockback += EnchantmentHelper.m_44894_(player) / 2.12F;
                    // Sprinting at full charge adds 1 to knockback, plays f_12314_ at the player
                    // and sets sprintKnockback, which later rules out a sweep.
                    if (player.m_20142_() && fullyCharged) {
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12314_, player.m_5720_(), 1.0F, 1.0F);
                        knockback += 1.0F;
                        sprintKnockback = true;
                    }
                    // The default critical also needs f_19789_ above 0, m_20096_, m_6147_,
                    // m_20069_ and m_20159_ all false, no f_19610_ effect and a living target.
                    boolean critical = fullyCharged && player.f_19789_ > 0.0F && !player.m_20096_() && !player.m_6147_() && !player.m_20069_() && !player.m_21023_(MobEffects.f_19610_) && !player.m_20159_() && entity instanceof LivingEntity;
                    // A sprinting hit is never a vanilla critical, so the sprint bonus
                    // (sprintKnockback) and the default critical never both apply.
                    critical = critical && !player.m_20142_();
                    // The multiplier offered is 1.5 for a default critical and 1.0 otherwise;
                    // critical is then reset to whether an event came back, not to the value
                    // passed in.
                    CriticalHitEvent critEvent = ForgeHooks.getCriticalHit(player, entity, critical, critical ? 1.5F : 1.0F);
                    critical = critEvent != null;
                    if (critical) {
                        // The modifier scales only base damage, because the enchantment bonus is
                        // added afterwards: base 6, bonus 2.5 and modifier 1.5 give 9 + 2.5 =
                        // 11.5.
                        damage *= critEvent.getDamageModifier();
                    }
                    damage += additionalDamage;
                    boolean sweep = false;
                    double walkedDelta = player.f_19787_ - player.f_19867_;
                    // A sweep needs fullyCharged, no critical, no sprint bonus, m_20096_ true,
                    // walkedDelta below m_6113_, and a main-hand item that supports SWORD_SWEEP.
                    if (fullyCharged && !critical && !sprintKnockback && player.m_20096_() && walkedDelta < player.m_6113_()) {
                        ItemStack weapon = player.m_21120_(InteractionHand.MAIN_HAND);
                        if (weapon.canPerformAction(ToolActions.SWORD_SWEEP)) {
                            sweep = true;
                        }
                    }
                    float healthBefore = 0.0F;
                    boolean setOnFire = false;
                    // fireAspect is read once and used both for the m_20254_(1) call before the
                    // hit and for the m_20254_(fireAspect * 4) call after a successful one.
                    int fireAspect = EnchantmentHelper.m_44914_(player);
                    if (entity instanceof LivingEntity livingEntity) {
                        // For non-living targets healthBefore stays 0 and is never read.
                        healthBefore = livingEntity.m_21223_();
                        // setOnFire records that m_20254_(1) was applied here, so the branch where
                        // m_6469_ returns false can call m_20095_.
                        if (fireAspect > 0 && !entity.m_6060_()) {
                            setOnFire = true;
                            entity.m_20254_(1);
                        }
                    }
                    // The target's motion is saved before the hit so that, for a ServerPlayer
                    // target, it can be put back after the motion packet is sent below.
                    Vec3 vec3 = entity.m_20184_();
                    // m_6469_ gets a source from m_269291_().m_269075_(player) and the fully
                    // scaled damage, and its return value decides which of the two branches runs.
                    boolean hurt = entity.m_6469_(player.m_269291_().m_269075_(player), damage);
                    if (hurt) {
                        if (knockback > 0.0F) {
                            // Living targets get m_147240_ with half the knockback and the sine
                            // and negated cosine of m_146908_ converted from degrees to radians;
                            // other entities get m_5997_ with those components sign-flipped and
                            // scaled by half the knockback, plus a fixed 0.1 on y.
                            if (entity instanceof LivingEntity) {
                                ((LivingEntity) entity).m_147240_((double) (knockback * 0.5F), (double) Mth.m_14031_(player.m_146908_() * ((float) Math.PI / 180F)), (double) (-Mth.m_14089_(player.m_146908_() * ((float) Math.PI / 180F))));
                            } else {
                                entity.m_5997_((double) (-Mth.m_14031_(player.m_146908_() * ((float) Math.PI / 180F)) * knockback * 0.5F), 0.1D, (double) (Mth.m_14089_(player.m_146908_() * ((float) Math.PI / 180F)) * knockback * 0.5F));
                            }
                            // The player's own motion keeps its y and is cut to 60% on x and z,
                            // then m_6858_(false) is called; both happen only when knockback was
                            // applied.
                            player.m_20256_(player.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
                            player.m_6858_(false);
                        }

                        if (sweep) {
                            // sweepDamage is 1 plus m_44821_(player) times the final damage, so a
                            // factor of 0.5 with damage 8 gives 5.
                            float sweepDamage = 1.0F + EnchantmentHelper.m_44821_(player) * damage;

                            // Candidates come from the main-hand item's getSweepHitBox around the
                            // target, and each one is checked against the filter below.
                            for (LivingEntity sweptEntity : player.m_9236_().m_45976_(LivingEntity.class, player.m_21120_(InteractionHand.MAIN_HAND).getSweepHitBox(player, entity))) {
                                // entityReach is recomputed for each candidate from getEntityReach
                                // through Mth.m_144952_ and is compared with m_20280_.
                                double entityReach = Mth.m_144952_(player.getEntityReach());
                                // Excluded are the player, the main target, entities for which
                                // m_7307_ is true and armor stands whose m_31677_ is true.
                                if (sweptEntity != player && sweptEntity != entity && !player.m_7307_(sweptEntity) && (!(sweptEntity instanceof ArmorStand) || !((ArmorStand) sweptEntity).m_31677_()) && player.m_20280_(sweptEntity) < entityReach) {
                                    // Each swept entity gets a fixed 0.4 m_147240_ push in the
                                    // same direction as the main target, then sweepDamage from the
                                    // same kind of source.
                                    sweptEntity.m_147240_((double) 0.4F, (double) Mth.m_14031_(player.m_146908_() * ((float) Math.PI / 180F)), (double) (-Mth.m_14089_(player.m_146908_() * ((float) Math.PI / 180F))));
                                    sweptEntity.m_6469_(player.m_269291_().m_269075_(player), sweepDamage);
                                }
                            }

                            // After the loop f_12317_ plays once and m_36346_ runs, even if no
                            // candidate passed the filter.
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, player.m_5720_(), 1.0F, 1.0F);
                            player.m_36346_();
                        }

                        // When a ServerPlayer target has f_19864_ set, its new motion goes
                        // straight to its f_8906_ connection as a motion packet; the flag is then
                        // cleared and the motion reset to the value saved before the hit.
                        if (entity instanceof ServerPlayer targetPlayer && entity.f_19864_) {
                            targetPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
                            entity.f_19864_ = false;
                            entity.m_20256_(vec3);
                        }

                        // A critical plays f_12313_ and calls m_5704_ on the target.
                        if (critical) {
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12313_, player.m_5720_(), 1.0F, 1.0F);
                            player.m_5704_(entity);
                        }

                        // Without a critical or a sweep, the sound depends on charge: f_12316_
                        // when fullyCharged, otherwise f_12318_.
                        if (!critical && !sweep) {
                            if (fullyCharged) {
                                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12316_, player.m_5720_(), 1.0F, 1.0F);
                            } else {
                                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12318_, player.m_5720_(), 1.0F, 1.0F);
                            }
                        }

                        // m_5700_ runs only when the charge-scaled enchantment bonus is positive.
                        if (additionalDamage > 0.0F) {
                            player.m_5700_(entity);
                        }

                        player.m_21335_(entity);
                        if (entity instanceof LivingEntity) {
                            EnchantmentHelper.m_44823_((LivingEntity) entity, player);
                        }

                        EnchantmentHelper.m_44896_(player, entity);
                        ItemStack weapon = player.m_21205_();
                        Entity target = entity;
                        // For a PartEntity the item's m_41640_ below receives getParent rather
                        // than the part itself.
                        if (entity instanceof PartEntity) {
                            target = ((PartEntity<?>) entity).getParent();
                        }

                        // This runs only when m_9236_().f_46443_ is false, the main-hand stack is
                        // not m_41619_ and the target (or its parent) is living.
                        if (!player.m_9236_().f_46443_ && !weapon.m_41619_() && target instanceof LivingEntity) {
                            // The copy is taken before m_41640_ so that onPlayerDestroyItem
                            // receives the stack as it was; when m_41640_ leaves the stack
                            // m_41619_, the main hand is set to ItemStack.f_41583_.
                            ItemStack copy = weapon.m_41777_();
                            weapon.m_41640_((LivingEntity) target, player);
                            if (weapon.m_41619_()) {
                                ForgeEventFactory.onPlayerDestroyItem(player, copy, InteractionHand.MAIN_HAND);
                                player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                            }
                        }

                        if (entity instanceof LivingEntity) {
                            // damageDealt is healthBefore (read before the hit) minus the current
                            // value. The stat records it ×10 rounded, so 3.25 gives 33.
                            float damageDealt = healthBefore - ((LivingEntity) entity).m_21223_();
                            player.m_36222_(Stats.f_12928_, Math.round(damageDealt * 10.0F));
                            if (fireAspect > 0) {
                                // A fireAspect of 2 gives m_20254_(8); this runs only after a
                                // successful hit, in addition to the m_20254_(1) call before it.
                                entity.m_20254_(fireAspect * 4);
                            }

                            if (player.m_9236_() instanceof ServerLevel && damageDealt > 2.0F) {
                                // Particles appear only when damageDealt is above 2, with a count
                                // of half of it truncated, so 7 gives 3.
                                int particleCount = (int) (damageDealt * 0.5D);
                                ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123798_, entity.m_20185_(), entity.m_20227_(0.5D), entity.m_20189_(), particleCount, 0.1D, 0.0D, 0.1D, 0.2D);
                            }
                        }

                        // m_36399_(0.1F) runs once per successful hit, whether or not it swept or
                        // was critical.
                        player.m_36399_(0.1F);
                    } else {
                        // When m_6469_ returns false only f_12315_ plays, and m_20095_ is called
                        // only if this call made the m_20254_(1) call above, so a target already
                        // m_6060_ is left alone.
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12315_, player.m_5720_(), 1.0F, 1.0F);
                        if (setOnFire) {
                            entity.m_20095_();
                        }
                    }
                }

                // m_36334_ runs for every target that passed the two checks at the top, whether
                // the hit landed, failed or dealt nothing.
                player.m_36334_();
            }
        }
    }
}
