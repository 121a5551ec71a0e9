// Stand-in for Minecraft's SoundType (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block;

public class SoundType {
    public final float volume, pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }
}
