// Stand-in for Minecraft's BlockPathTypes (not the real game): only what pelsatec calls.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED, OPEN, WALKABLE
}
