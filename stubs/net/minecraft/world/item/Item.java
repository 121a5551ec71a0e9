// Stand-in for Minecraft's Item with Forge's item hooks (not the real game): only what pelsatec calls.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;

public class Item {
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("base_attack_damage".getBytes());
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("base_attack_speed".getBytes());

    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;
    @Nullable
    private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.foodProperties = properties.foodProperties;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starts eating whenever the item is food, ignoring hunger and canAlwaysEat, where the
        // game first checks that the player can eat and fails otherwise.
        if (foodProperties == null) return InteractionResultHolder.m_19098_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingUseTicks) {
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Eating only uses up the stack here; hunger is not simulated.
        if (foodProperties != null && !(entity instanceof Player player && player.m_7500_())) stack.m_41774_(1);
        return stack;
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public int m_8105_(ItemStack stack) {
        return foodProperties == null ? 0 : foodProperties.m_38748_() ? 16 : 32;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return foodProperties == null ? UseAnim.NONE : UseAnim.EAT;
    }

    public boolean m_8120_(ItemStack stack) {
        return maxStackSize == 1 && m_41465_();
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    @Nullable

    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Ignores the enchantment and answers by m_8120_, whereas Forge checks whether the
        // enchantment's category accepts the item.
        return m_8120_(stack);
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || oldStack != newStack;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public void onArmorTick(ItemStack stack, Level level, Player player) {
    }

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return false;
    }

    public AABB getSweepHitBox(ItemStack stack, Player player, Entity target) {
        return target.m_20191_().m_82377_(1.0, 0.25, 1.0);
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        FoodProperties foodProperties;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }
    }
}
