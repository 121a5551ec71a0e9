// Stand-in for Minecraft's MobCategory (not the real game): only what pelsatec calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC
}
