// Stand-in for Minecraft's Difficulty (not the real game): only what pelsatec calls.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() { return ordinal(); }
}
