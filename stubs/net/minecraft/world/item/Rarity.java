// Stand-in for Minecraft's Rarity with Forge's create (not the real game): a name and a style change.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

public final class Rarity {
    public static final Rarity COMMON = create("common", ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = create("uncommon", ChatFormatting.YELLOW);
    public static final Rarity RARE = create("rare", ChatFormatting.AQUA);
    public static final Rarity EPIC = create("epic", ChatFormatting.LIGHT_PURPLE);

    private final String name;
    private final UnaryOperator<Style> styleModifier;

    private Rarity(String name, UnaryOperator<Style> styleModifier) {
        this.name = name;
        this.styleModifier = styleModifier;
    }

    public static Rarity create(String name, ChatFormatting format) {
        return new Rarity(name, style -> style.m_131140_(format));
    }

    public static Rarity create(String name, UnaryOperator<Style> styleModifier) {
        return new Rarity(name, styleModifier);
    }

    public UnaryOperator<Style> getStyleModifier() {
        return styleModifier;
    }

    @Override
    public String toString() {
        // Gives the lowercase name passed to create, such as "common", while the game's enum
        // constants print in capitals, such as "COMMON".
        return name;
    }
}
