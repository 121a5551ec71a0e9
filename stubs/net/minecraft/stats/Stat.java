// Stand-in for Minecraft's Stat (not the real game): only what pelsatec calls.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
