/*
 * Base for teleport scepters: subclasses supply distance, cooldown, particle, charge time, landing
 * effect and extra tooltip lines. Starting a use records the player's block position. m_5929_ then
 * counts charged ticks and, once charged, ray-casts along the view, moves the player beside the
 * block hit and draws a particle line. Each constructed scepter then goes on cooldown, through a
 * static list filled by the constructor.
 */
package pelsatec.items.base;

import pelsatec.registries.MobEffectRegistry;
import pelsatec.util.LocalizeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public abstract class ItemScepterBase extends ItemMod {
   /**
    * Each instance adds itself here when constructed and is never removed.
    */
   private static final List<ItemScepterBase> ALL_SCEPTERS = new ArrayList<>();
   private BlockPos prev;

   public ItemScepterBase(Rarity rarity) {
      super(new Item.Properties().m_41487_(1).m_41497_(rarity));
      ALL_SCEPTERS.add(this);
   }

   protected abstract int getTeleportDistance();

   protected abstract int getCooldown();

   protected abstract SimpleParticleType getParticleType();

   protected abstract int getChargeTime();

   protected abstract void applyTeleportEffect(ServerPlayer player, Level level, BlockHitResult hitResult);

   protected BlockPos getTeleportPosition(BlockHitResult hitResult) {
      // Picks the neighbouring block on the side of the face that was hit.
      return hitResult.m_82425_().m_121945_(hitResult.m_82434_());
   }

   protected abstract void addExtraTooltips(List<Component> tooltip);

   @Override
   public int m_8105_(@NotNull ItemStack stack) {
      // One tick over the charge time, so that with charge time 20 the duration is 21 and
      // ticksUsed = 21 - count reaches 20 when count is 1.
      return this.getChargeTime() + 1;
   }

   @NotNull
   public UseAnim m_6164_(@NotNull ItemStack stack) {
      return UseAnim.BOW;
   }

   @Override
   @NotNull
   public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
      this.prev = player.m_20183_();
      player.m_6672_(hand);
      return InteractionResultHolder.m_19090_(player.m_21120_(hand));
   }

   public void m_5929_(@NotNull Level level, @NotNull LivingEntity entityLiving, @NotNull ItemStack stack, int count) {
      if (entityLiving instanceof ServerPlayer player) {
         // A player with CHAINED has the use stopped through m_5810_, with no teleport.
         if (player.m_21023_(MobEffectRegistry.CHAINED.get())) {
            player.m_5810_();
            return;
         }

         int ticksUsed = this.m_8105_(stack) - count;
         if (ticksUsed >= this.getChargeTime()) {
            Vec3 eyePos = player.m_20299_(1.0F);
            Vec3 viewVector = player.m_20252_(1.0F);
            Vec3 targetPos = eyePos.m_82549_(viewVector.m_82490_(this.getTeleportDistance()));
            // Only block colliders stop the ray, and fluids are ignored.
            BlockHitResult hitResult = player.m_9236_()
               .m_45547_(new ClipContext(eyePos, targetPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            BlockPos teleportPos = this.getTeleportPosition(hitResult);
            level.m_6263_(
               null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11757_, player.m_5720_(), 1.0F, 1.25F
            );
            spawnParticlesLine(level, player, this.getParticleType(), this.prev, hitResult.m_82450_());
            if (!level.m_5776_()) {
               // Adding 0.5 to x and z centres the player on the block. This runs only when
               // m_5776_ is false.
               player.m_6021_(teleportPos.m_123341_() + 0.5, teleportPos.m_123342_(), teleportPos.m_123343_() + 0.5);
            }

            player.m_183634_();
            player.m_20153_();
            this.applyTeleportEffect(player, level, hitResult);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_21253_();

            // The cooldown is shared by every registered scepter
            for (ItemScepterBase scepter : ALL_SCEPTERS) {
               player.m_36335_().m_41524_(scepter, scepter.getCooldown());
            }

            level.m_6263_(
               null,
               teleportPos.m_123341_(),
               teleportPos.m_123342_(),
               teleportPos.m_123343_(),
               SoundEvents.f_11757_,
               player.m_5720_(),
               1.0F,
               1.25F
            );
         }
      }
   }

   @Override
   public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
      tooltip.add(LocalizeUtils.i18n("tooltip.ender_scepter"));
      this.addExtraTooltips(tooltip);
      tooltip.add(LocalizeUtils.infiniteUses());
   }

   /**
    * Interpolates from the player's eye position at four particles per block. A 10-block line
    * gives 40 points at ratios 0 to 0.975, so the end point gets none. Under 0.25 blocks there are
    * zero steps, and the loop never divides.
    */
   public static void spawnParticlesLine(Level pLevel, Player player, SimpleParticleType pType, BlockPos startPos, Vec3 end) {
      if (pLevel instanceof ServerLevel serverLevel) {
         Vec3 start = player.m_146892_();
         double distance = start.m_82554_(end);
         int steps = (int) (distance * 4.0);

         for (int i = 0; i < steps; i++) {
            double ratio = (double) i / steps;
            double x = start.f_82479_ + (end.f_82479_ - start.f_82479_) * ratio;
            double y = start.f_82480_ + (end.f_82480_ - start.f_82480_) * ratio;
            double z = start.f_82481_ + (end.f_82481_ - start.f_82481_) * ratio;
            serverLevel.m_8767_(pType, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
         }
      }
   }
}
