// Stand-in for Minecraft's ItemStack with Forge's stack hooks (not the real game): item, count, damage and tag.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ToolAction;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    @Nullable
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public int m_41776_() {
        return m_41619_() ? 0 : item.getMaxDamage(this);
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public boolean m_41763_() {
        return m_41776_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_7500_() || !m_41763_()) return;
        // Adds the full amount with no Unbreaking roll, where the game lets that enchantment skip
        // some points of damage.
        int damage = m_41773_() + amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        } else {
            m_41721_(damage);
        }
    }

    public void m_41640_(LivingEntity target, Player attacker) {
        item.m_7579_(this, target, attacker);
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) item.m_6883_(this, level, entity, slot, selected);
    }

    public void m_41731_(Level level, LivingEntity entity, int remainingUseTicks) {
        item.m_5929_(level, entity, this, remainingUseTicks);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return item.m_5922_(this, level, entity);
    }

    public void m_41674_(Level level, LivingEntity entity, int remainingUseTicks) {
        item.m_5551_(this, level, entity, remainingUseTicks);
    }

    public int m_41779_() {
        return item.m_8105_(this);
    }

    /**
     * Always asks the item, ignoring any AttributeModifiers list in the tag, which the game uses
     * instead when present.
     */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41619_() ? ImmutableMultimap.of() : item.m_7167_(slot);
    }

    public Rarity m_41791_() {
        return m_41619_() ? Rarity.COMMON : item.m_41460_(this);
    }

    public boolean m_41793_() {
        return tag != null && !tag.m_128469_("Enchantments").m_128456_();
    }

    /**
     * Stores the level under the enchantment's id inside an "Enchantments" compound, whereas the
     * game keeps a list of compounds each with an id and a lvl, so tags written here do not match
     * the game's layout.
     */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag enchantments = m_41784_().m_128469_("Enchantments");
        enchantments.m_128405_(enchantment.id, level);
        tag.m_128365_("Enchantments", enchantments);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return EnchantmentHelper.m_44843_(enchantment, this);
    }

    public boolean canPerformAction(ToolAction action) {
        return !m_41619_() && item.canPerformAction(this, action);
    }

    public AABB getSweepHitBox(Player player, Entity target) {
        return item.getSweepHitBox(this, player, target);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + item;
    }
}
