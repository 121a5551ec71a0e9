// Stand-in for Minecraft's RenderShape (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }
