// Stand-in for Minecraft's BlockPlaceContext (not the real game): pelsatec only takes it as a parameter.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
