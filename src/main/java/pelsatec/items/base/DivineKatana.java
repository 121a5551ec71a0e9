/*
 * Katana whose charged right-click dash spends 45 arcana. m_7203_ starts using the item only when
 * the player has at least 45 arcana, is not sneaking and holds it in the main hand. While it is
 * held, m_5929_ waits for the tick on which the use duration equals the builder's chargeTime. It
 * then spends the arcana, records the use, applies the cooldown, runs performDash, plays the dash
 * sound and ends the use. performDash pushes the player along their look direction and, on the
 * server, walks sample boxes forward from the eye, hitting each living entity once; distance sets
 * how far that walk goes. Every tunable value is read from the stored builder.
 */
package pelsatec.items.base;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.idark.valoria.Valoria;
import com.idark.valoria.core.network.PacketHandler;
import com.idark.valoria.core.network.packets.particle.DashParticlePacket;
import com.idark.valoria.registries.AttributeReg;
import com.idark.valoria.registries.item.types.KatanaItem;
import com.idark.valoria.registries.item.types.builders.AbstractKatanaBuilder;

import pelsatec.capability.ArcanaProvider;
import pelsatec.util.LocalizeUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3d;

import pro.komaru.tridot.api.Utils;
import pro.komaru.tridot.api.interfaces.CooldownNotifyItem;

public class DivineKatana extends KatanaItem implements CooldownNotifyItem {
    public DivineKatana(AbstractKatanaBuilder<DivineKatana> builderIn) {
        super(builderIn.tier, builderIn.attackDamageIn, builderIn.attackSpeedIn, builderIn.itemProperties);
        this.builder = builderIn;
        // These modifiers replace whatever defaultModifiers the superclass set up, and they add
        // the builder's dash distance next to attack damage and attack speed.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", builderIn.attackDamageIn, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", builderIn.attackSpeedIn, AttributeModifier.Operation.ADDITION));
        builder.put(AttributeReg.DASH_DISTANCE.get(), new AttributeModifier(Valoria.BASE_DASH_DISTANCE_UUID, "Tool modifier", builderIn.dashDist, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    public DivineKatana(Tier tier, int attackDamageIn, float attackSpeedIn, Properties builderIn) {
        // The shorter constructors all route through Builder, so the builder-based constructor is
        // the only one that sets up state.
        this(new Builder(attackDamageIn, attackSpeedIn, builderIn).setTier(tier));
    }

    /**@see Builder*/
    @Deprecated
    public DivineKatana(Tier tier, int attackDamageIn, float attackSpeedIn, float dashDistance, Properties builderIn, MobEffectInstance... pEffects) {
        this(new Builder(attackDamageIn, attackSpeedIn, builderIn).setTier(tier).setDashDistance(dashDistance).setEffects(pEffects));
    }

    /**@see Builder*/
    @Deprecated
    public DivineKatana(Tier tier, int attackDamageIn, float attackSpeedIn, float dashDistance, Properties builderIn, float chance, MobEffectInstance... pEffects) {
        this(new Builder(attackDamageIn, attackSpeedIn, builderIn).setTier(tier).setDashDistance(dashDistance).setEffects(chance, pEffects));
    }

    @Override
    public void m_5929_(@NotNull Level worldIn, @NotNull LivingEntity livingEntityIn, @NotNull ItemStack stack, int count) {
        // The cast assumes only players use this item; any other living user would throw here.
        Player player = (Player) livingEntityIn;
        // The dash fires only on the exact tick where use time equals chargeTime, so holding the
        // button longer does not fire it again.
        if(player.m_21252_() == builder.chargeTime){
            if(builder.chargedSound != null)player.m_6330_(builder.chargedSound, SoundSource.PLAYERS, 0.25f, 1);
            RandomSource rand = worldIn.m_213780_();
            // The start point is eye height and is taken before the dash, so the hit samples begin
            // where the player stood.
            Vector3d pos = new Vector3d(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
            if (!player.m_21255_() && player.m_21252_() >= builder.chargeTime){
                player.getCapability(ArcanaProvider.ARCANA).ifPresent(arcana -> {
                    // Arcana is checked again here because it may have dropped since m_7203_
                    // started the use.
                    if(arcana.getAmount(false) >= 45f){
                        arcana.consume(player, 45f);
                        player.m_36246_(Stats.f_12982_.m_12902_(this));
                        this.applyCooldown(player);
                        performDash(stack, worldIn, player, pos, rand);
                        worldIn.m_5594_(null, player.m_20097_(), builder.dashSound, SoundSource.PLAYERS, 1.0F, 1.0F);
                        player.m_5810_();
                    }
                });
            }
        }
    }
    /**
     * Returns the straight-line distance from the eye to whatever a ray cast two blocks along the
     * look direction reports: a block or miss location, or an entity's feet. When that result is
     * non-null, the X, Y and Z computed from pitch and yaw are overwritten. For example, a block
     * hit 1.5 blocks ahead gives 1.5.
     */
    public static double distance(double distance, Level level, Player player) {
        // Adding 90° to both angles turns the spherical formula into the look vector: with the
        // player looking level at yaw 0 it gives (0, 0, d), straight along +Z.
        double pitch = (player.m_20155_().f_82470_ + 90) * Math.PI / 180;
        double yaw = (player.m_20155_().f_82471_ + 90) * Math.PI / 180;
        double X = Math.sin(pitch) * Math.cos(yaw) * distance;
        double Y = Math.cos(pitch) * distance;
        double Z = Math.sin(pitch) * Math.sin(yaw) * distance;

        Vec3 pos = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
        Vec3 endPos = player.m_146892_().m_82549_(player.m_20252_(0).m_82490_(2.0d));
        HitResult hitresult = Utils.Hit.hitResult(player.m_146892_(), player, (e)-> true, endPos, level);
        if(hitresult != null){
            switch (hitresult.m_6662_()){
                case MISS, BLOCK:
                    X = hitresult.m_82450_().m_7096_();
                    Y = hitresult.m_82450_().m_7098_();
                    Z = hitresult.m_82450_().m_7094_();
                    break;
                case ENTITY:
                    Entity entity = ((EntityHitResult)hitresult).m_82443_();
                    X = entity.m_20185_();
                    Y = entity.m_20186_();
                    Z = entity.m_20189_();
                    break;
            }
        }
        return Math.sqrt(((X - pos.f_82479_) * (X - pos.f_82479_) + (Y - pos.f_82480_) * (Y - pos.f_82480_) + (Z - pos.f_82481_) * (Z - pos.f_82481_)));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level worldIn, Player playerIn, @NotNull InteractionHand handIn) {
        ItemStack itemstack = playerIn.m_21120_(handIn);
        playerIn.getCapability(ArcanaProvider.ARCANA).ifPresent(arcana -> {
            // All three conditions must hold before the use starts, so the charge never begins for
            // off-hand or sneaking use, or with too little arcana.
            if(arcana.getAmount(false) >= 45f && !playerIn.m_6144_() && handIn != InteractionHand.OFF_HAND){
                playerIn.m_6672_(handIn);
            }
        });
        // The result is a consume result whether or not the use started.
        return InteractionResultHolder.m_19098_(itemstack);
    }

    public void performDash(@NotNull ItemStack stack, @NotNull Level level, @NotNull Player player, Vector3d pos, RandomSource rand) {
        double pitch = (player.m_20155_().f_82470_ + 90) * Math.PI / 180;
        double yaw = (player.m_20155_().f_82471_ + 90) * Math.PI / 180;
        double dashDistance = getDashDistance(player);
        Vec3 dir = player.m_20252_(0).m_82490_(dashDistance);
        // Only the vertical part of the push is cut to a quarter, so a dash aimed upward climbs
        // much less than it travels.
        player.m_5997_(dir.f_82479_, dir.f_82480_ * 0.25, dir.f_82481_);
        // damage multiplier, lowered for every entity the dash hits
        double damageMultiplier = 1.0;
        if(level instanceof ServerLevel srv){
            // With the packet option the particles come from the packet; the hits run either way.
            if(builder.usePacket) PacketHandler.sendToTracking(srv, player.m_20097_(), new DashParticlePacket(player.m_20148_(), 1, 0, 0, 0, builder.dashColor));
            // Each entity is hit once per dash, even when it stands in several sample boxes.
            Set<LivingEntity> hitEntities = new HashSet<>();
            // Up to 10 samples, 0.5 apart (0 to 4.5), along the look direction.
            for(int i = 0; i < 10; i++){
                // Samples fall on the same look direction as the push, scaled by 0.5 per step.
                double locDistance = i * 0.5d;
                double X = Math.sin(pitch) * Math.cos(yaw) * locDistance;
                double Y = Math.cos(pitch) * locDistance;
                double Z = Math.sin(pitch) * Math.sin(yaw) * locDistance;
                // Particles are jittered by up to ±0.5 on X and Z, but not on Y.
                if(!builder.usePacket) srv.m_8767_(builder.particleOptions, pos.x + X + (rand.m_188500_() - 0.5), pos.y + Y, pos.z + Z + (rand.m_188500_() - 0.5), 1, 0, 0.5, 0, 0);
                // Each sample checks a 1×1×1 box.
                List<LivingEntity> detectedEntities = level.m_45976_(LivingEntity.class, new AABB(pos.x + X - 0.5, pos.y + Y - 0.5, pos.z + Z - 0.5, pos.x + X + 0.5, pos.y + Y + 0.5, pos.z + Z + 0.5));
                for(LivingEntity entity : detectedEntities){
                    // Only a living entity other than the player that is struck for the first time
                    // counts. The multiplier carries across samples, so with one entity per box
                    // the third entity struck gets 1 − 0.5 − 0.5 = 0 times the attack attribute.
                    if(!entity.equals(player) && hitEntities.add(entity)){
                        // Damage is (attack attribute × damageMultiplier + both enchantment bonuses) × 1.35.
                        // For example, attack 8, damageMultiplier 1 and no enchantments gives 10.8.
                        entity.m_6469_(level.m_269111_().m_269075_(player), (float) (player.m_21133_(Attributes.f_22281_) * damageMultiplier + EnchantmentHelper.m_44821_(player) + EnchantmentHelper.m_44833_(stack, entity.m_6336_())) * 1.35F);
                        performEffects(entity, player);
                        // Uses the builder's extra effects and chance on top of the ones
                        // performEffects applies.
                        Utils.Entities.applyWithChance(entity, builder.effects, builder.chance, arcRandom);
                        // Durability is not spent in creative mode, and the amount depends on how
                        // many entities share the sample box.
                        if(!player.m_7500_())stack.m_41622_(getHurtAmount(detectedEntities), player, (plr) -> plr.m_21166_(EquipmentSlot.MAINHAND));
                        // damageMultiplier drops by 1/(2n) for every entity hit, n counting everything in the
                        // box. With two targets in one box, 1 → 0.75 → 0.5.
                        damageMultiplier -= (1.0 / (detectedEntities.size() * 2));
                    }
                }
                // The cutoff is recomputed by a fresh ray cast at every sample. With a cutoff of
                // 1.5, the samples at 0, 0.5, 1.0 and 1.5 run before the loop stops.
                if(locDistance >= distance(dashDistance, level, player))break;
            }
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag flags) {
        // The superclass tooltip is not called, so this builds the whole tooltip: skin, katana
        // text, right-click hint, the 45 arcana cost and the builder's effects.
        Utils.Items.addSkinTooltip(stack, tooltip);
        tooltip.add(Component.m_237115_("tooltip.valoria.katana").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.valoria.rmb").m_130940_(ChatFormatting.GREEN));
        tooltip.add(LocalizeUtils.arcanaConsumed(45));
        Utils.Items.effectTooltip(builder.effects, tooltip, 1f, builder.chance);
    }

    /**
     * build passes the builder itself to the item, which reads it again at use time; a change to
     * the builder after build therefore shows up in the built item.
     */
    public static class Builder extends AbstractKatanaBuilder<DivineKatana> {
        public Builder(int attackDamageIn, float attackSpeedIn, Properties itemProperties) {
            super(attackDamageIn, attackSpeedIn, itemProperties);
        }

        @Override
        public DivineKatana build() {
            return new DivineKatana(this);
        }
    }
}
