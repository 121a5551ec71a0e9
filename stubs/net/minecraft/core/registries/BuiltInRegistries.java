// Stand-in for Minecraft's BuiltInRegistries (not the real game): the block id registry used by NBT block states.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>();

    public static Registry<?> get(ResourceKey<?> key) {
        return key == Registries.f_256747_ ? f_256975_ : null;
    }
}
