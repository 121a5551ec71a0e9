// Stand-in for Minecraft's LivingEntity (not the real game): only what pelsatec calls.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    private float lastHurt;
    private float yHeadRot;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private LivingEntity lastHurtMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    protected Player f_20888_;
    public int f_20916_;
    public int f_20919_;
    public boolean f_20911_;
    public int f_20913_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : Monster.m_33035_().m_22265_());
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    /**
     * This is empty in this stub, while Minecraft's LivingEntity registers its synched data, such
     * as health, here.
     */
    @Override
    protected void m_8097_() {
    }

    /**
     * Only health and death time are saved in this stub; Minecraft also writes absorption, hurt
     * timers, effects and attributes.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        f_20919_ = tag.m_128451_("DeathTime");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (f_20916_ > 0) f_20916_--;
        if (m_21224_()) m_6153_();
        tickEffects();
        if (!m_9236_().m_5776_()) collectEquipmentChanges();
        updateUsingItem();
        // The swing lasts a fixed 6 ticks in this stub, while Minecraft lengthens or shortens it
        // for Haste and Mining Fatigue.
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20913_ = 0;
            f_20911_ = false;
        }
        if (!m_6107_() && !m_9236_().m_5776_()) m_6140_();
    }

    protected void m_6140_() {
    }

    protected boolean m_6107_() {
        return m_21224_();
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            if (!instance.m_19552_(this, () -> { })) {
                it.remove();
                instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
            }
        }
    }

    private void collectEquipmentChanges() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (old == now) continue;
            old.m_41638_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = attributes.m_22146_(attribute);
                if (instance != null) instance.m_22130_(modifier);
            });
            now.m_41638_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = attributes.m_22146_(attribute);
                if (instance != null) {
                    instance.m_22130_(modifier);
                    instance.m_22118_(modifier);
                }
            });
            lastEquipment.put(slot, now);
        }
    }

    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public double m_21172_(Attribute attribute) {
        return attributes.m_22185_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    public void m_7911_(float amount) {
        absorptionAmount = Math.max(0.0F, amount);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6779_(LivingEntity target) {
        return !(target instanceof Player player && (player.m_5833_() || player.m_7500_()));
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    public float m_6113_() {
        return (float) m_21133_(Attributes.f_22279_);
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public boolean m_6147_() {
        return false;
    }

    public boolean m_21255_() {
        return false;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        int oldAmplifier = old.m_19564_();
        if (!old.m_19558_(instance)) return false;
        old.m_19544_().m_6386_(this, attributes, oldAmplifier);
        old.m_19544_().m_6385_(this, attributes, old.m_19564_());
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance instance = activeEffects.remove(effect);
        if (instance != null) effect.m_6386_(this, attributes, instance.m_19564_());
        return instance != null;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    public Iterable<ItemStack> m_6168_() {
        return Arrays.asList(armorItems);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21166_(EquipmentSlot slot) {
        m_9236_().m_7605_(this, (byte) (47 + slot.ordinal()));
    }

    public void m_21190_(InteractionHand hand) {
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_6674_(InteractionHand hand) {
        m_21011_(hand, false);
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // The hand and updateSelf are ignored here; Minecraft records the swinging arm and, on the
        // server, sends the swing to watching clients.
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
        }
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.m_41779_();
        }
    }

    private void updateUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
            return;
        }
        useItem.m_41731_(m_9236_(), this, useItemRemaining);
        if (--useItemRemaining == 0 && !m_9236_().m_5776_()) {
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            if (result != useItem) m_21008_(usedHand, result);
            m_5810_();
        }
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public int m_21252_() {
        return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0;
    }

    public void m_21253_() {
        if (m_6117_()) useItem.m_41674_(m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public LivingEntity m_271686_() {
        return lastHurtByMob;
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(LivingEntity mob) {
        lastHurtByMob = mob;
        if (mob instanceof Player player) f_20888_ = player;
    }

    public void m_21335_(Entity target) {
        lastHurtMob = target instanceof LivingEntity living ? living : null;
    }

    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    public void m_147240_(double strength, double x, double z) {
        // No Forge LivingKnockBackEvent is posted in this stub, unlike the game under Forge.
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        f_19812_ = true;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0 - push.f_82481_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, this stub posts no Forge LivingAttackEvent, checks no shield block and
        // applies no knockback from the attacker.
        if (m_6673_(source) || m_9236_().m_5776_() || m_21224_()) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
        } else {
            f_19802_ = 20;
            f_20916_ = 10;
            m_6475_(source, amount);
        }
        lastHurt = amount;
        f_19864_ = true;
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        if (m_21224_()) {
            m_6667_(source);
            if (m_5592_() != null) m_5496_(m_5592_(), 1.0F, 1.0F);
        } else if (m_7975_(source) != null) {
            m_5496_(m_7975_(source), 1.0F, 1.0F);
        }
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return;
        amount = m_21161_(source, event.getAmount());
        amount = m_21193_(source, amount);
        // After armor and resistance, Forge fires LivingDamageEvent and the game records the hit
        // in its combat tracker; this stub does neither.
        float damage = Math.max(amount - absorptionAmount, 0.0F);
        m_7911_(absorptionAmount - (amount - damage));
        if (damage != 0.0F) m_21153_(health - damage);
    }

    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    protected void m_6472_(DamageSource source, float amount) {
    }

    protected float m_21161_(DamageSource source, float amount) {
        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            m_6472_(source, amount);
            amount = CombatRules.m_19272_(amount, m_21230_(), (float) m_21133_(Attributes.f_22285_));
        }
        return amount;
    }

    protected float m_21193_(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268437_)) return amount;
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null && !source.m_269533_(DamageTypeTags.f_268630_)) {
            amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
        }
        if (amount <= 0.0F || source.m_269533_(DamageTypeTags.f_268413_)) return Math.max(amount, 0.0F);
        int protection = EnchantmentHelper.m_44856_(m_6168_(), source);
        return protection > 0 ? CombatRules.m_19269_(amount, protection) : amount;
    }

    public void m_6667_(DamageSource source) {
        // This stub drops no loot or experience and sets no dying pose, which Minecraft's death
        // handling does.
        if (m_213877_() || dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        if (source.m_7639_() instanceof LivingEntity killer) killer.m_21335_(this);
        m_9236_().m_7605_(this, (byte) 3);
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Jump Boost is not taken off the distance here, unlike Minecraft, and no fall sound is
        // played.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Babies get no higher pitch in this stub; Minecraft centres their pitch on 1.5.
     */
    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }
}
