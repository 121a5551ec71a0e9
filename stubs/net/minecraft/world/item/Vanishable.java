// Stand-in for Minecraft's Vanishable marker (not the real game).
package net.minecraft.world.item;

public interface Vanishable {
}
