// Stand-in for Tridot's Col (not the real mod): an RGBA colour with 0..1 channels.
package pro.komaru.tridot.util;

import java.awt.Color;

public class Col {
    public final float r, g, b, a;

    public Col(int r, int g, int b) {
        this(r / 255f, g / 255f, b / 255f, 1f);
    }

    public Col(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /** Parses "rrggbb" or "rrggbbaa", with or without '#'. */
    public static Col fromHex(String hex) {
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        int rgb = Integer.parseInt(h.substring(0, 6), 16);
        int alpha = h.length() >= 8 ? Integer.parseInt(h.substring(6, 8), 16) : 255;
        return new Col((rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f, alpha / 255f);
    }

    public Color toJava() {
        return new Color(r, g, b, a);
    }
}
