// Stand-in for Minecraft's Mth (not the real game): only what pelsatec calls.
package net.minecraft.util;

public class Mth {
    /**
     * The game reads sine and cosine from a lookup table; these are exact, so results differ
     * slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double m_144952_(double v) { return v * v; }

    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
