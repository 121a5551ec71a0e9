// Stand-in for Minecraft's Holder (not the real game): only what pelsatec calls.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();
    boolean m_203565_(ResourceKey<T> key);
    boolean m_203656_(TagKey<T> tag);

    record Reference<T>(ResourceKey<T> key, T value, Set<TagKey<T>> tags) implements Holder<T> {
        public T m_203334_() { return value; }
        public boolean m_203565_(ResourceKey<T> k) { return key == k; }
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
    }
}
