/*
 * Defines a configurable healing item whose settings come from a fluent Builder, and build()
 * passes the builder itself to the item, which reads it on every use and tooltip. A main-hand use
 * heals the player, runs the configured extras and then sets a cooldown shared with six registry
 * swords. Rage mode keeps its on flag and two tick counters ("rageMode", "rageTicksLeft",
 * "stackCooldown") in each stack's tag. The per-tick override counts those down on the server,
 * while the use handler only writes them.
 */
package pelsatec.items.base;

import com.idark.valoria.registries.SoundsRegistry;

import pelsatec.capability.ArcanaProvider;
import pelsatec.registries.ItemRegistry;
import pelsatec.registries.SoundRegistry;
import pelsatec.util.LocalizeUtils;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class HealingSwordItem extends Item {
    /**
     * The item keeps this reference rather than copies of its values, so a later setter call on
     * the same builder changes every stack of the item.
     */
    public final Builder builder;

    public HealingSwordItem(Builder builder) {
        super(builder.properties);
        this.builder = builder;
    }

    /**
     * Every check that can refuse (stack cooldown, off hand, full health, too little arcana) runs
     * before durability, arcana or damage are touched, so a refused use costs nothing. The m_6144_
     * toggle branch returns before the heal.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // stackCooldown is written by applySmartCooldown in rage mode, and a missing tag reads as
        // 0, so new stacks pass. The off hand is always refused.
        if (stack.m_41784_().m_128451_("stackCooldown") > 0 || hand.equals(InteractionHand.OFF_HAND)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Handle RageMode toggle
        if (player.m_6144_() && builder.enableRageMode) {
            handleRageMode(level, player, stack);
            return InteractionResultHolder.m_19090_(stack);
        }

        // Если здоровье полное, не использовать
        if (player.m_21223_() >= player.m_21233_()) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // A rage use needs rageArcanaCost arcana up front, and a player without the capability
        // maps to false and is refused. The cost itself is taken only after the AOE step.
        if(isRageModeEnabled(stack)) {
            boolean hasEnoughArcana = player.getCapability(ArcanaProvider.ARCANA)
                    .map(arcana -> arcana.getAmount(false) >= builder.rageArcanaCost)
                    .orElse(false);

            if (!hasEnoughArcana) {
                return InteractionResultHolder.m_19100_(stack);
            }
        }
        // Consume durability
        if (!player.m_7500_()) stack.m_41622_(1, player, p -> p.m_21190_(hand));

        // Arcana regen
        if (builder.arcanaHeal > 0) {
            player.getCapability(ArcanaProvider.ARCANA).ifPresent(arcana ->
                    arcana.modifyAmount(player, builder.arcanaHeal)
            );
        }

        // Extinguish fire
        if (builder.extinguishFire && player.m_6060_()) {
            player.m_20095_();
            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12031_, SoundSource.PLAYERS, 1.0f, 1.0f);

            if (level instanceof ServerLevel server) {
                server.m_8767_(
                        ParticleTypes.f_123759_,
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        25, 0.2, 0.2, 0.2, 0.01
                );
            }
        }

        // AOE
        if (builder.aoeDamage > 0) {
            // Targets are living entities other than the player inside the player's box grown by
            // aoeRange on every side. Each one takes aoeDamage from a source attributed to the
            // player.
            List<Entity> targets = level.m_6249_(player, player.m_20191_().m_82400_(builder.aoeRange), e -> e instanceof LivingEntity && e != player);
            targets.forEach(e -> e.m_6469_(level.m_269111_().m_269075_(player), builder.aoeDamage));
        }

        // Arcana usage in RageMode
        if(isRageModeEnabled(stack)) {
            player.getCapability(ArcanaProvider.ARCANA).ifPresent(arcana -> {
                arcana.consume(player, builder.rageArcanaCost);
            });
        }
        // Perform heal
        performHeal(player, level);
        // The cooldown comes last, so its rage check sees the same mode that decided the arcana
        // cost.
        applySmartCooldown(player, stack);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * A timed rage mode can only be switched on here, and once on it ends only when m_6883_ runs
     * the timer out. Infinite mode toggles both ways. Example: rageMode(10, ...) stores 10
     * seconds, and switching on writes 200 into rageTicksLeft.
     */
    private void handleRageMode(Level level, Player player, ItemStack stack) {
        // Если режим уже включён и rageInfinite == false, ничего не делаем
        if (isRageModeEnabled(stack) && !builder.rageInfinite) {
            return;
        }

        // Переключаем состояние между включено/выключено
        setRageMode(stack, !isRageModeEnabled(stack));

        // Играем звук
        level.m_5594_(null, player.m_20183_(), builder.rageSound, SoundSource.PLAYERS, 1.0f, 1.0f);

        // Устанавливаем таймер, если нужно
        if (isRageModeEnabled(stack) && !builder.rageInfinite && builder.rageDuration > 0) {
            stack.m_41784_().m_128405_("rageTicksLeft", builder.rageDuration * 20);
        } else {
            stack.m_41784_().m_128473_("rageTicksLeft");
        }
    }

    /**
     * Both counters run only when f_46443_ is false, one step per call, and stackCooldown stops at
     * 0. With rageTicksLeft at 200, 200 calls bring it to 0 and the next call switches rage off. A
     * missing tag reads as 0, so a duration of 0 ends rage on the first call.
     */
    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slot, boolean isSelected) {
        if (!level.f_46443_) {
            int stackCooldown = stack.m_41784_().m_128451_("stackCooldown");
            if (stackCooldown > 0) {
                stack.m_41784_().m_128405_("stackCooldown", stackCooldown - 1);
            }
        }
        if (!level.f_46443_ && isRageModeEnabled(stack) && !builder.rageInfinite) {
            int ticksLeft = stack.m_41784_().m_128451_("rageTicksLeft");
            if (ticksLeft <= 0) {
                setRageMode(stack, false);
                stack.m_41784_().m_128473_("rageTicksLeft");
                if (entity instanceof Player player) {
                    level.m_5594_(null, player.m_20183_(), SoundsRegistry.RECHARGE.get(), SoundSource.PLAYERS, 0.55f, 1.0f);
                }
            } else {
                stack.m_41784_().m_128405_("rageTicksLeft", ticksLeft - 1);
            }
        }
        super.m_6883_(stack, level, entity, slot, isSelected);
    }

    /**
     * The effect given to the player is a new MobEffectInstance rebuilt from the template's
     * fields, so the builder's own instance is never handed out.
     */
    private void performHeal(Player player, Level level) {
        player.m_5634_(builder.healAmount);
        level.m_5594_(null, player.m_20183_(), SoundRegistry.HEAL.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

        if (builder.healEffect != null) {
            MobEffectInstance eff = builder.healEffect;
            player.m_7292_(new MobEffectInstance(
                    eff.m_19544_(),
                    eff.m_19557_(),
                    eff.m_19564_(),
                    eff.m_19571_(),
                    eff.m_19572_(),
                    eff.m_19575_()
            ));
        }
    }

    /**
     * Static so a caller holding only a stack can ask. It is false for other items, for swords
     * without rage enabled, and for stacks whose rageMode tag is absent.
     */
    public static boolean isRageMode(ItemStack stack) {
        return stack.m_41720_() instanceof HealingSwordItem sword
                && (sword.builder.enableRageMode && stack.m_41784_().m_128471_("rageMode"));
    }
    public static void setRageMode(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_("rageMode", value);
    }
    public boolean isRageModeEnabled(ItemStack stack) {
        return builder.enableRageMode && isRageMode(stack);
    }
    /**
     * The six registry items form one cooldown group. In rage mode, the used stack waits 3 ticks,
     * and every other listed sword stack in f_35974_ gets cooldownTicks through its own tag.
     * Stacks are compared by reference, so another stack of the same sword counts as a sibling.
     * Outside rage mode, the player's cooldown tracker blocks all six items, the used one
     * included.
     */
    private void applySmartCooldown(Player player, ItemStack usedStack) {
        List<Item> healingSwords = Arrays.asList(
                ItemRegistry.palavence.get(),
                ItemRegistry.massivence.get(),
                ItemRegistry.halite_massivence.get(),
                ItemRegistry.frossivence.get(),
                ItemRegistry.pativence.get(),
                ItemRegistry.illusivence.get()
        );

        if (isRageModeEnabled(usedStack)) {
            usedStack.m_41784_().m_128405_("stackCooldown", 3);

            for (ItemStack stackInInventory : player.m_150109_().f_35974_) {
                if (!stackInInventory.m_41619_() && stackInInventory != usedStack) {
                    if (healingSwords.contains(stackInInventory.m_41720_())) {
                        stackInInventory.m_41784_().m_128405_("stackCooldown", builder.cooldownTicks);
                    }
                }
            }
        } else {
            healingSwords.forEach(item -> player.m_36335_().m_41524_(item, builder.cooldownTicks));
        }
    }
    /**
     * Values are converted for display. healAmount 4.0 shows as 2.0 and cooldownTicks 20 as 1.0.
     * An effect lasting 100 ticks at amplifier 0 shows as level 1 for 5.0 seconds, and aoeRange
     * 3.0 shows as 1.5.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237110_("tooltip.heals", builder.healAmount / 2).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.healing_sword.cooldown", builder.cooldownTicks / 20f).m_130940_(ChatFormatting.GRAY));
        if (builder.healEffect != null) {
            MobEffectInstance eff = builder.healEffect;
            String name = Component.m_237115_(eff.m_19576_()).getString();
            int level = eff.m_19564_() + 1;
            float durationSeconds = eff.m_19557_() / 20f;

            tooltip.add(Component.m_237113_("Накладывает ")
                    .m_130946_(name + " " + LocalizeUtils.romanNumerals(level) + " на " + durationSeconds + " сек.")
                    .m_130940_(ChatFormatting.GRAY));
        }
        if (builder.arcanaHeal > 0) tooltip.add(LocalizeUtils.arcanaRegen(builder.arcanaHeal));
        if (builder.extinguishFire) tooltip.add(Component.m_237115_("tooltip.healing_sword.extinguish").m_130940_(ChatFormatting.GRAY));
        if (builder.aoeDamage > 0) tooltip.add(Component.m_237110_("tooltip.healing_sword.aoe", builder.aoeDamage, builder.aoeRange / 2).m_130940_(ChatFormatting.GRAY));

        // The deactivation line appears only for infinite mode, which matches handleRageMode,
        // where only infinite rage can be switched off by hand.
        if (builder.enableRageMode) {
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237115_("tooltip.ragemode.title").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.ragemode.description").m_130940_(ChatFormatting.GRAY));
            if (builder.rageInfinite) {
                tooltip.add(Component.m_237115_("tooltip.ragemode.time.infinite").m_130940_(ChatFormatting.GRAY));
            } else {
                tooltip.add(Component.m_237110_("tooltip.ragemode.time", builder.rageDuration).m_130940_(ChatFormatting.GRAY));
            }
            tooltip.add(LocalizeUtils.arcanaConsumed(builder.rageArcanaCost));
            tooltip.add(Component.m_237115_("tooltip.ragemode.activation").m_130940_(ChatFormatting.GRAY));
            if (builder.rageInfinite) tooltip.add(Component.m_237115_("tooltip.ragemode.deactivation").m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchant) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        return false;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private final Item.Properties properties;
        private final Tier tier;

        private float healAmount = 4.0f;
        private int arcanaHeal = 0;
        @Nullable private MobEffectInstance healEffect = null;
        private boolean extinguishFire = false;
        private boolean enableRageMode = false;
        /**
         * Seconds, multiplied by 20 into ticks by handleRageMode and used only when rageInfinite
         * is false.
         */
        private int rageDuration = 0;
        private int rageArcanaCost = 0;
        private boolean rageInfinite = false;
        private float aoeDamage = 0f;
        private double aoeRange = 0;
        private int cooldownTicks = 20;
        /**
         * The short rageMode and rageInfinite overloads reuse whatever sound is set at the time of
         * the call.
         */
        private SoundEvent rageSound = SoundsRegistry.BLOODHOUND_ABILITY_LEGACY.get();
        public int getCooldownTicks() {
            return cooldownTicks;
        }
        /**
         * The properties object is changed in place, taking m_41503_ from the tier's m_6609_() and
         * applying m_41486_.
         */
        public Builder(Tier tier, Item.Properties properties) {
            this.tier = tier;
            this.properties = properties
                    .m_41503_(tier.m_6609_())
                    .m_41486_();
        }

        public Builder heal(float amount) { this.healAmount = amount; return this; }
        public Builder arcana(int amount) { this.arcanaHeal = amount; return this; }
        public Builder healEffect(MobEffectInstance effect) { this.healEffect = effect; return this; }
        public Builder extinguish() { this.extinguishFire = true; return this; }
        public Builder rageMode(int durationSeconds, int arcanaCost,  SoundEvent sound) {
            this.enableRageMode = true;
            this.rageDuration = durationSeconds;
            this.rageArcanaCost = arcanaCost;
            this.rageSound = sound;
            return this;
        }
        public Builder rageMode(int durationSeconds, int arcanaCost) {
            return rageMode(durationSeconds, arcanaCost, this.rageSound);
        }
        /**
         * Unlike rageMode, this leaves rageDuration unchanged, and with rageInfinite set the
         * duration is never read.
         */
        public Builder rageInfinite(int arcanaCost, SoundEvent sound) {
            this.enableRageMode = true;
            this.rageInfinite = true;
            this.rageArcanaCost = arcanaCost;
            this.rageSound = sound;
            return this;
        }
        public Builder rageInfinite(int arcanaCost) {
            return rageInfinite(arcanaCost, this.rageSound);
        }

        public Builder aoe(float damage, double range) { this.aoeDamage = damage; this.aoeRange = range; return this; }
        public Builder cooldown(int ticks) { this.cooldownTicks = ticks;return this; }
        /**
         * This must be called before build(), because the item constructor hands the properties to
         * the Item superclass.
         */
        public Builder rarity(Rarity rarity) {this.properties.m_41497_(rarity); return this;}
        public HealingSwordItem build() { return new HealingSwordItem(this); }
    }
}
