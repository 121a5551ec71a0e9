// Stand-in for Minecraft's MutableComponent (not the real game): keeps text or key and args, style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public final String text;
    public final String key;
    public final Object[] args;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.m_131140_(format);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        // A translatable part gives its key, then each argument after a space; Minecraft gives the
        // translated text with the arguments filled in.
        StringBuilder sb = new StringBuilder(text != null ? text : key);
        for (Object arg : args) sb.append(' ').append(arg instanceof Component c ? c.getString() : arg);
        for (Component sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
