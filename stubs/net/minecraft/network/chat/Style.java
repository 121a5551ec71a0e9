// Stand-in for Minecraft's Style (not the real game): a colour plus the formats applied.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    public final Integer color;
    public final Set<ChatFormatting> formats;

    private Style(Integer color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public Style m_131140_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return f_131099_;
        if (!format.m_126661_()) return new Style(format.color, formats);
        Set<ChatFormatting> set = EnumSet.noneOf(ChatFormatting.class);
        set.addAll(formats);
        set.add(format);
        return new Style(color, set);
    }
}
