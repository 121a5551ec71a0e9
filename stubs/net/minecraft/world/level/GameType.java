// Stand-in for Minecraft's GameType (not the real game): the game modes a ServerPlayer can be in.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
