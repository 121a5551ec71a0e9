/*
 * Builds gray translatable tooltip lines for items and converts integers to Roman numerals. Most
 * methods pass a fixed key and their argument to line, which fills the translation's placeholders;
 * echo and slow first pass their doubles through number, and the key-only lines go through i18n.
 */
package pelsatec.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Gray tooltip lines from the "tooltip.*" translation keys; numbers are shown without a trailing ".0".
 */
public final class LocalizeUtils {
    /**
     * VALUES and NUMERALS are paired by index and ordered from largest to smallest, with the
     * subtractive pairs 900, 400, 90, 40, 9 and 4 placed between; romanNumerals relies on that
     * order.
     */
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    public static MutableComponent i18n(String key) {
        return Component.m_237115_(key).m_130940_(ChatFormatting.GRAY);
    }

    public static MutableComponent arcanaConsumed(int amount) {
        return line("tooltip.arcana_consumed", amount);
    }

    public static MutableComponent arcanaRegen(int amount) {
        return line("tooltip.arcana_regen", amount);
    }

    /**
     * Chance in percent, e.g. 10.0 for the echo sword's 10% roll.
     */
    public static MutableComponent echo(double chance) {
        return line("tooltip.echo", number(chance));
    }

    public static MutableComponent infiniteUses() {
        return i18n("tooltip.infinite_uses");
    }

    public static MutableComponent maulShields() {
        return i18n("tooltip.maul_shields");
    }

    public static MutableComponent shieldMaxDamage(int damage) {
        return line("tooltip.shield_max_damage", damage);
    }

    public static MutableComponent shieldTimeBlock(int seconds) {
        return line("tooltip.shield_time_block", seconds);
    }

    public static MutableComponent slow(double seconds) {
        return line("tooltip.slow", number(seconds));
    }

    /**
     * 1 gives "I", 4 "IV", 2024 "MMXXIV"; 0 and negatives are printed as digits.
     */
    public static String romanNumerals(int number) {
        if (number <= 0) return Integer.toString(number);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // Greedily takes the largest value that still fits, e.g. 14: X leaves 4, IX is skipped
            // since 4 < 9, V is skipped, IV leaves 0, giving XIV.
            for (; number >= VALUES[i]; number -= VALUES[i]) sb.append(NUMERALS[i]);
        }
        return sb.toString();
    }

    /**
     * The args fill the translation's placeholders in order.
     */
    private static MutableComponent line(String key, Object... args) {
        return Component.m_237110_(key, args).m_130940_(ChatFormatting.GRAY);
    }

    private static String number(double value) {
        // Math.rint returns the value itself only when it is whole, so 10.0 prints as 10 and 2.5
        // stays 2.5.
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }
}
