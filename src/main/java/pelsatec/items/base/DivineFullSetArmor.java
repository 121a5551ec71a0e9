/*
 * Base armor item that joins a full-set bonus with optional hit effects. Each constructor sets the
 * hit chance and effect list, which default to zero and empty, and the IHitEffectArmor getters
 * read them back. When the material is an ArmorStats and hasCorrectArmorOn passes, onArmorTick
 * keeps the material's effects on the wearer on the server. applyFullSetHitEffects rolls the
 * material's hit effects onto a target. The tooltip lists both effect lists with their levels and
 * percentages, then any subclass ability lines, then the hit-effect tooltip.
 */
package pelsatec.items.base;

import pelsatec.enums.ArmorStats;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import pro.komaru.tridot.common.registry.item.armor.SuitArmorItem;
import pro.komaru.tridot.common.registry.item.builders.AbstractArmorBuilder;
import pro.komaru.tridot.util.Tmp;

public class DivineFullSetArmor extends SuitArmorItem implements IHitEffectArmor {
    /**
     * Public and not final, and holds the same slot type given to the superclass.
     */
    public Type type;
    protected final float hitChance;
    /**
     * Constructors built from varargs or with no effects store an unmodifiable List.of; the
     * List-taking constructor keeps the caller's list as passed.
     */
    protected final List<MobEffectInstance> hitEffects;

    public DivineFullSetArmor(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
        this.type = type;
        this.hitChance = 0F;
        this.hitEffects = List.of();
    }

    public DivineFullSetArmor(ArmorMaterial material, Type type, Properties properties, float chance, MobEffectInstance... hitEffects) {
        super(material, type, properties);
        this.type = type;
        this.hitChance = chance;
        // List.of throws on a null element, so every MobEffectInstance passed here must be
        // non-null.
        this.hitEffects = List.of(hitEffects);
    }

    public DivineFullSetArmor(Rarity rarity, ArmorMaterial material, Type type) {
        // The rarity goes onto a new Properties, so this item has no other item properties set.
        super(material, type, new Properties().m_41497_(rarity));
        this.type = type;
        this.hitChance = 0F;
        this.hitEffects = List.of();
    }

    public DivineFullSetArmor(Rarity rarity, ArmorMaterial material, Type type, Properties properties) {
        // The rarity is set on the Properties the caller passed in.
        super(material, type, properties.m_41497_(rarity));
        this.type = type;
        this.hitChance = 0F;
        this.hitEffects = List.of();
    }

    public DivineFullSetArmor(ArmorStats armorStats, Type pType, float hitChance, List<MobEffectInstance> hitEffects) {
        super(armorStats, pType, new Properties());
        this.type = pType;
        this.hitChance = hitChance;
        this.hitEffects = hitEffects;
    }

    public DivineFullSetArmor(ArmorStats armorStats, Type pType) {
        super(armorStats, pType, new Properties());
        this.type = pType;
        this.hitChance = 0F;
        this.hitEffects = List.of();
    }

    @Override
    public float getHitChance() {
        return hitChance;
    }
    @Override
    public List<MobEffectInstance> getHitEffects() {
        return hitEffects;
    }
    /**
     * On the server, a full set of an ArmorStats material keeps its full-kit effects on the wearer.
     */
    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        super.onArmorTick(stack, level, player);
        // The check skips the client side. Because each effect supplier is called on every tick,
        // the wearer gets a fresh effect instance each time, which keeps the effect topped up for
        // as long as the full set is worn.
        if (!level.m_5776_() && m_40401_() instanceof ArmorStats armorStats && hasCorrectArmorOn(armorStats, player)) {
            ArmorStats.EFFECTS.get(armorStats).forEach(effect -> player.m_7292_(effect.instance().get()));
        }
    }

    /**
     * A full set of an ArmorStats material gives the wearer's target each hit effect with its chance.
     */
    public static void applyFullSetHitEffects(LivingEntity wearer, LivingEntity target) {
        // Only player wearers qualify, and only the chest slot is checked for this item type;
        // hasCorrectArmorOn then decides whether the rest of the set matches the material.
        if (wearer instanceof Player player && player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof DivineFullSetArmor armor
                && armor.m_40401_() instanceof ArmorStats armorStats && armor.hasCorrectArmorOn(armorStats, player)) {
            for (AbstractArmorBuilder.HitEffectData effect : ArmorStats.HIT_EFFECTS.get(armorStats)) {
                // Each hit effect is rolled on its own, so with two effects at chance 0.5 the
                // target can get both, one or neither.
                if (Tmp.rnd.chance(effect.chance())) target.m_7292_(effect.instance().get());
            }
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The material is read from the stack's item rather than from this, so a stack whose item
        // is not an ArmorItem ends the tooltip right after the superclass lines.
        if(!(stack.m_41720_() instanceof ArmorItem a))return;
        ArmorMaterial mat = a.m_40401_();
        if(mat instanceof ArmorStats armorStats) {
            tooltip.add(Component.m_237115_("tooltip.fullset").m_130940_(ChatFormatting.GRAY));
            // Worn effects pass no chance extractor, so they are always shown at 100%.
            appendEffectListTooltip(stack, tooltip, ArmorStats.EFFECTS.get(armorStats), "tooltip.pelsatec.applies_fullkit", AbstractArmorBuilder.ArmorEffectData::instance, null);
            appendEffectListTooltip(stack, tooltip, ArmorStats.HIT_EFFECTS.get(armorStats), "tooltip.pelsatec.applies_with_chance_target", AbstractArmorBuilder.HitEffectData::instance, AbstractArmorBuilder.HitEffectData::chance);

            List<String> abilityLines = getCustomAbilityStrings();
            if (!abilityLines.isEmpty()) {
                abilityLines.forEach((abilityLine) -> {
                    this.appendCustomAbilities(tooltip, abilityLine);
                });
            }
        }
        // Runs for every material, including materials that are not ArmorStats.
        appendHitEffectTooltip(stack, tooltip);
    }
    /**
     * Subclasses override this to add ability lines under the full-set block; each string is shown
     * as-is, not translated.
     */
    protected List<String> getCustomAbilityStrings() {
        return Collections.emptyList();
    }
    public void appendCustomAbilities(List<Component> tooltip, String abilityLine) {
        // Indents the raw text by two spaces and colors it gray, in line with the effect lines.
        tooltip.add(Component.m_237113_("  ").m_7220_(Component.m_237113_(abilityLine)).m_130940_(ChatFormatting.GRAY));
    }
    protected <T> void appendEffectListTooltip(ItemStack stack, List<Component> tooltip, List<T> effects, String translationKey, Function<T, Supplier<MobEffectInstance>> instanceExtractor, @Nullable Function<T, Float> chanceExtractor) {
        // A null or empty list adds nothing, not even a header.
        if (effects != null && !effects.isEmpty()) {
            for (T effectData : effects) {
                // The supplier is called once per line, so the tooltip shows a newly made
                // instance.
                MobEffectInstance instance = instanceExtractor.apply(effectData).get();
                float chance = chanceExtractor != null ? chanceExtractor.apply(effectData) : 1.0F;
                // The chance is rounded to a whole percent, for example 0.25 → 25 and 0.333 → 33.
                int percent = Math.round(chance * 100.0F);
                Component effectName = instance.m_19544_().m_19482_().m_6881_().m_130938_(stack.m_41791_().getStyleModifier());
                // The amplifier counts from zero, so amplifier 0 becomes level 1, which prints as
                // an empty numeral, and amplifier 1 prints " II".
                Component details = Component.m_237113_(" " + this.levelToRoman(instance.m_19564_() + 1)).m_130938_(stack.m_41791_().getStyleModifier());
                // The line reads: two spaces, the gray translated text with the percent as its
                // argument, then the effect name and the level, both styled by the stack's rarity.
                MutableComponent line = Component.m_237113_("  ").m_7220_(Component.m_237110_(translationKey, percent + "%").m_130940_(ChatFormatting.GRAY)).m_7220_(effectName).m_7220_(details);
                tooltip.add(line);
            }

        }
    }
    /**
     * Level 1 maps to the empty string so that first-level effects show no numeral, levels 2 to 10
     * map to Roman numerals, and any other value prints in decimal, for example 11 → "11" and 0 →
     * "0".
     */
    private String levelToRoman(int level) {
        String s;
        switch (level) {
            case 1 -> s = "";
            case 2 -> s = "II";
            case 3 -> s = "III";
            case 4 -> s = "IV";
            case 5 -> s = "V";
            case 6 -> s = "VI";
            case 7 -> s = "VII";
            case 8 -> s = "VIII";
            case 9 -> s = "IX";
            case 10 -> s = "X";
            default -> s = Integer.toString(level);
        }

        return s;
    }
}
