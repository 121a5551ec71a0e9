// Stand-in for Minecraft's MobSpawnType (not the real game): only what pelsatec calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, BREEDING, MOB_SUMMONED, EVENT, COMMAND, SPAWN_EGG
}
