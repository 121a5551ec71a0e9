/*
 * Armor materials made through a private Builder. Each constant comes from Builder.build, which
 * wraps the builder in an ArmorStats and files copies of its effect lists in EFFECTS and
 * HIT_EFFECTS, keyed by that material. The ArmorMaterial methods then read the builder's fields,
 * with the armor type mapped to an array index. The maps are filled as the constants initialise,
 * so they are complete once the class has loaded.
 */
package pelsatec.enums;

import pelsatec.enums.armor.AbstractDivineArmorBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

import pro.komaru.tridot.common.registry.item.builders.AbstractArmorBuilder;

/**
 * The mod's armor materials. Each one also carries the effects a full set gives (EFFECTS) and the
 * effects its wearer's hits apply with a chance (HIT_EFFECTS), which DivineFullSetArmor lists.
 */
public final class ArmorStats implements ArmorMaterial {
    /**
     * These maps must stay above the constants: static initialisers run top to bottom, and build
     * writes into them. Moved below, they would still be null when the first build runs.
     */
    public static final Map<ArmorStats, List<AbstractArmorBuilder.ArmorEffectData>> EFFECTS = new HashMap<>();
    public static final Map<ArmorStats, List<AbstractArmorBuilder.HitEffectData>> HIT_EFFECTS = new HashMap<>();

    /**
     * Arguments: name, durability multiplier, enchantability, toughness, knockback resistance,
     * then protection for helmet, chestplate, leggings and boots. ARCANIUM adds no effects, so its
     * map entries are empty lists rather than missing.
     */
    public static final ArmorStats ARCANIUM = new Builder("arcanium", 37, 20, 2.0F, 0.0F, 3, 8, 6, 3).build();
    /**
     * Worked case: a CRIMTANE chestplate has durability 40 × 16 = 640 and protection 9. Its hit
     * effect has amplifier 1 and fires with chance 0.2.
     */
    public static final ArmorStats CRIMTANE = new Builder("crimtane", 40, 15, 3.0F, 0.1F, 4, 9, 7, 4)
            .effect(MobEffects.f_19606_, 0).hitEffect(MobEffects.f_19614_, 1, 0.2F).build();
    public static final ArmorStats INFERNAL = new Builder("infernal", 45, 15, 3.5F, 0.1F, 4, 9, 7, 4)
            .effect(MobEffects.f_19606_, 0).hitEffect(MobEffects.f_19613_, 0, 0.25F).build();
    public static final ArmorStats VOID = new Builder("void", 42, 18, 3.0F, 0.05F, 4, 9, 7, 4)
            .hitEffect(MobEffects.f_19610_, 0, 0.15F).hitEffect(MobEffects.f_216964_, 0, 0.1F).build();
    public static final ArmorStats PYRATITE = new Builder("pyratite", 48, 16, 4.0F, 0.15F, 5, 10, 8, 5)
            .effect(MobEffects.f_19605_, 0).hitEffect(MobEffects.f_19597_, 1, 0.2F).build();
    public static final ArmorStats PHANTASM = new Builder("phantasm", 50, 22, 4.0F, 0.1F, 5, 10, 8, 5)
            .effect(MobEffects.f_19605_, 0).hitEffect(MobEffects.f_19613_, 1, 0.2F).build();

    /**
     * Indexed by index(type), the same order as the protection arrays.
     */
    private static final int[] DURABILITY_BASE = {11, 16, 15, 13};
    private final Builder stats;

    private ArmorStats(Builder stats) {
        this.stats = stats;
    }

    private static int index(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> 0;
            case CHESTPLATE -> 1;
            case LEGGINGS -> 2;
            case BOOTS -> 3;
        };
    }

    /**
     * The multiplier times the per-piece base: helmet 11, chestplate 16, leggings 15, boots 13.
     */
    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Example: PHANTASM boots get 50 × 13 = 650.
        return stats.durability * DURABILITY_BASE[index(type)];
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Assumes every builder was given four protection values; with fewer, the missing index
        // would throw.
        return stats.protection[index(type)];
    }

    @Override
    public int m_6646_() {
        return stats.enchantability;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11675_;
    }

    /**
     * "pelsatec:arcanium", so the armor textures are looked up in the mod's namespace.
     */
    @Override
    public String m_6082_() {
        return stats.namespace + ":" + stats.name;
    }

    @Override
    public float m_6651_() {
        return stats.toughness;
    }

    @Override
    public float m_6649_() {
        return stats.knockbackResistance;
    }

    /**
     * The materials name no repair item, so nothing repairs them.
     */
    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    /**
     * Extends AbstractDivineArmorBuilder for the namespace and name fields and the ArmorEffectData
     * and HitEffectData types. Each ArmorStats keeps its builder, so these fields are the
     * material's data.
     */
    private static final class Builder extends AbstractDivineArmorBuilder<ArmorStats> {
        private final int durability, enchantability;
        private final float toughness, knockbackResistance;
        /**
         * In ArmorItem.Type order: helmet, chestplate, leggings, boots.
         */
        private final int[] protection;
        private final List<ArmorEffectData> effects = new ArrayList<>();
        private final List<HitEffectData> hitEffects = new ArrayList<>();

        Builder(String name, int durability, int enchantability, float toughness, float knockbackResistance, int... protection) {
            super("pelsatec", name);
            this.durability = durability;
            this.enchantability = enchantability;
            this.toughness = toughness;
            this.knockbackResistance = knockbackResistance;
            // The varargs array is stored as given.
            this.protection = protection;
        }

        /**
         * A full-set effect of 10 seconds.
         */
        Builder effect(MobEffect effect, int amplifier) {
            // The supplier builds a new MobEffectInstance on each call, so callers never share one
            // instance.
            effects.add(new ArmorEffectData(() -> new MobEffectInstance(effect, 200, amplifier)));
            return this;
        }

        /**
         * An effect of 3 seconds that the wearer's hits give the target with the chance (0 to 1).
         */
        Builder hitEffect(MobEffect effect, int amplifier, float chance) {
            hitEffects.add(new HitEffectData(() -> new MobEffectInstance(effect, 60, amplifier), chance));
            return this;
        }

        public ArmorStats build() {
            ArmorStats stats = new ArmorStats(this);
            // List.copyOf freezes what was added so far. An effect or hitEffect call after build
            // changes the builder but not the maps, and a second build on the same builder would
            // make a second material.
            EFFECTS.put(stats, List.copyOf(effects));
            HIT_EFFECTS.put(stats, List.copyOf(hitEffects));
            return stats;
        }
    }
}
