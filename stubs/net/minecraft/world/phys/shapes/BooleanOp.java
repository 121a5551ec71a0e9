// Stand-in for Minecraft's BooleanOp (not the real game): only what pelsatec calls.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82689_ = (a, b) -> a && b;

    boolean m_82700_(boolean a, boolean b);
}
