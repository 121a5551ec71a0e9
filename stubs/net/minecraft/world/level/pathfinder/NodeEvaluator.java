// Stand-in for Minecraft's NodeEvaluator (not the real game): only what pelsatec calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.level.BlockGetter;

public abstract class NodeEvaluator {
    protected boolean f_77313_;
    protected boolean f_77314_;
    protected boolean f_77315_;

    public abstract BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z);

    public void m_77351_(boolean canPassDoors) {
        f_77313_ = canPassDoors;
    }

    public void m_77355_(boolean canOpenDoors) {
        f_77314_ = canOpenDoors;
    }

    public void m_77358_(boolean canFloat) {
        f_77315_ = canFloat;
    }
}
