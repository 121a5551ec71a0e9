// Stand-in for Minecraft's Shapes (not the real game): only what pelsatec calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    public static VoxelShape m_83144_() { return BLOCK; }
    public static VoxelShape m_83040_() { return EMPTY; }

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
    }

    public static VoxelShape m_83064_(AABB box) {
        return new VoxelShape(List.of(box));
    }

    /**
     * Minecraft throws IllegalArgumentException if the op is true for false, false; this stub does
     * not check.
     */
    public static boolean m_83157_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op.m_82700_(true, false) && !a.m_83281_() || op.m_82700_(false, true) && !b.m_83281_()) return true;
        if (!op.m_82700_(true, true)) return false;
        for (AABB x : a.boxes) for (AABB y : b.boxes) if (x.m_82381_(y)) return true;
        return false;
    }
}
