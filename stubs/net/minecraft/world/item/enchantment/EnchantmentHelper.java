// Stand-in for Minecraft's EnchantmentHelper (not the real game): levels read from the stacks' "Enchantments" tags.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        CompoundTag tag = stack.m_41619_() ? null : stack.m_41783_();
        return tag == null ? 0 : tag.m_128469_("Enchantments").m_128451_(enchantment.id);
    }

    private static void forEach(ItemStack stack, BiConsumer<Enchantment, Integer> action) {
        CompoundTag tag = stack.m_41619_() ? null : stack.m_41783_();
        if (tag == null) return;
        CompoundTag enchantments = tag.m_128469_("Enchantments");
        for (String id : enchantments.m_128431_()) {
            Enchantment enchantment = Enchantment.BY_ID.get(id);
            if (enchantment != null) action.accept(enchantment, enchantments.m_128451_(id));
        }
    }

    private static List<ItemStack> worn(LivingEntity entity, boolean armor) {
        List<ItemStack> stacks = new ArrayList<>();
        if (armor) entity.m_6168_().forEach(stacks::add); else stacks.add(entity.m_21205_());
        return stacks;
    }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int level = 0;
        for (ItemStack stack : worn(entity, enchantment.armor)) level = Math.max(level, m_44843_(enchantment, stack));
        return level;
    }

    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        int[] total = {0};
        for (ItemStack stack : stacks) forEach(stack, (e, level) -> total[0] += e.m_7205_(level, source));
        return total[0];
    }

    public static float m_44833_(ItemStack stack, MobType mobType) {
        float[] total = {0};
        forEach(stack, (e, level) -> total[0] += e.m_7335_(level, mobType));
        return total[0];
    }

    /**
     * Visits armor and the main hand only, while the game runs over all slots, off hand included,
     * and visits the main hand again when the attacker is a player.
     */
    public static void m_44823_(LivingEntity user, Entity attacker) {
        if (user == null) return;
        for (boolean armor : new boolean[]{true, false}) {
            for (ItemStack stack : worn(user, armor)) forEach(stack, (e, level) -> e.m_7675_(user, attacker, level));
        }
    }

    /**
     * Same slots as m_44823_: the game also covers the off hand and repeats the main hand for a
     * player attacker.
     */
    public static void m_44896_(LivingEntity attacker, Entity target) {
        if (attacker == null) return;
        for (boolean armor : new boolean[]{true, false}) {
            for (ItemStack stack : worn(attacker, armor)) forEach(stack, (e, level) -> e.m_7677_(attacker, target, level));
        }
    }

    public static float m_44821_(LivingEntity entity) {
        int level = m_44836_(Enchantments.f_44983_, entity);
        return level > 0 ? 1.0F - 1.0F / (level + 1) : 0.0F;
    }

    public static int m_44894_(LivingEntity entity) {
        return m_44836_(Enchantments.f_44980_, entity);
    }

    public static int m_44914_(LivingEntity entity) {
        return m_44836_(Enchantments.f_44981_, entity);
    }

    public static float m_220302_(LivingEntity entity) {
        return m_44836_(Enchantments.f_220304_, entity) * 0.15F;
    }
}
