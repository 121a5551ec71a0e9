// Stand-in for Minecraft's VillagerProfession (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
}
