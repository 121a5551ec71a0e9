// Stand-in for Minecraft's Path (not the real game): only what pelsatec calls.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<Vec3> nodes;
    private int nextNodeIndex;

    public Path(List<Vec3> nodes) {
        this.nodes = nodes;
    }

    public boolean m_77392_() {
        return nextNodeIndex >= nodes.size();
    }

    public Vec3 m_77393_() {
        return nodes.get(nextNodeIndex);
    }

    public void m_77374_() {
        nextNodeIndex++;
    }
}
