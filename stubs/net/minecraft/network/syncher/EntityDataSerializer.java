// Stand-in for Minecraft's EntityDataSerializer (not the real game): only what pelsatec calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
