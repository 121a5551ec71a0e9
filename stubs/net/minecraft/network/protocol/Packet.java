// Stand-in for Minecraft's Packet (not the real game): only what pelsatec calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
