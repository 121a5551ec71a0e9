// Stand-in for Minecraft's RegistryAccess (not the real game): lookups over the built-in registries.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <T> HolderGetter<T> m_255025_(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> reg = (Registry<T>) BuiltInRegistries.get(key);
        if (reg == null) throw new IllegalStateException("Missing registry: " + key);
        return k -> Optional.ofNullable(reg.m_7745_(k.m_135782_())).map(v -> new Holder.Reference<>(k, v, Set.of()));
    }
}
