// Stand-in for Minecraft's MapColor (not the real game): only what pelsatec calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283947_ = new MapColor(29, 0x191919);
    public final int id, col;

    public MapColor(int id, int color) {
        this.id = id;
        this.col = color;
    }
}
