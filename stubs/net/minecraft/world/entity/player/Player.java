// Stand-in for Minecraft's Player (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.MenuProvider;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final GameProfile gameProfile;
    private int attackStrengthTicker;
    private int containerCounter;
    private float exhaustionLevel;
    public AbstractContainerMenu f_36096_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        if (profile != null && profile.getId() != null) f_19820_ = profile.getId();
        // Uses the block's own height, unlike Minecraft, which places the player one block above
        // it.
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22282_);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        attackStrengthTicker++;
        cooldowns.m_41518_();
        inventory.m_36068_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Minecraft checks game rules for drowning, fall, fire and freeze damage here, and the
        // ability flag in hurt instead.
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    public abstract boolean m_5833_();

    public abstract boolean m_7500_();

    public Inventory m_150109_() {
        return inventory;
    }

    public PlayerEnderChestContainer m_36327_() {
        return enderChestInventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public void m_6885_() {
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // Skips Minecraft's equip sound and item check.
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public float m_36333_() {
        return (float) (1.0 / m_21133_(Attributes.f_22283_) * 20.0);
    }

    public float m_36403_(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / m_36333_()));
    }

    public void m_36334_() {
        attackStrengthTicker = 0;
    }

    public double getEntityReach() {
        // Fixed values, unlike Forge, which reads its entity reach attribute.
        return m_7500_() ? 5.0 : 3.0;
    }

    // The attack; pelsatec's PlayerMixin overwrites it whole.
    public void m_5706_(Entity target) {
        // Only base damage scaling remains, without Minecraft's enchantment bonus, critical hits,
        // knockback or sweeping.
        if (target.m_6097_() && !target.m_7313_(this)) {
            float damage = (float) m_21133_(Attributes.f_22281_) * (0.2F + m_36403_(0.5F) * m_36403_(0.5F) * 0.8F);
            if (damage > 0.0F && target.m_6469_(m_269291_().m_269075_(this), damage)) m_21335_(target);
            m_36334_();
        }
    }

    public void m_36346_() {
    }

    public void m_5704_(Entity target) {
    }

    public void m_5700_(Entity target) {
    }

    public void m_36399_(float exhaustion) {
        if (!abilities.f_35934_ && !m_9236_().m_5776_()) exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    public void m_36384_(boolean becauseOfAxe) {
        // No chance roll or 100-tick item cooldown, both of which Minecraft applies.
        m_5810_();
        m_9236_().m_7605_(this, (byte) 30);
    }

    public void m_6278_(Stat<?> stat, int amount) {
        stats.merge(stat, amount, Integer::sum);
    }

    public void m_36246_(Stat<?> stat) {
        m_6278_(stat, 1);
    }

    public void m_36222_(ResourceLocation stat, int amount) {
        m_6278_(Stats.f_12988_.m_12902_(stat), amount);
    }

    public int getStat(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    /**
     * The counter never wraps, unlike Minecraft's server player, which cycles ids 1 to 100.
     */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        f_36096_ = provider.m_7208_(++containerCounter, inventory, this);
        return OptionalInt.of(containerCounter);
    }
}
