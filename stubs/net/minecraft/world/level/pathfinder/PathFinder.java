// Stand-in for Minecraft's PathFinder (not the real game): only what pelsatec calls.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class PathFinder {
    private static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    // Breadth-first search over the block columns at the start height, through blocks the node
    // evaluator does not call BLOCKED (feet and head). An unreachable goal gives the path to the
    // closest visited block.
    public Path m_77427_(BlockGetter level, BlockPos from, BlockPos to) {
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>();
        Deque<BlockPos> open = new ArrayDeque<>();
        cameFrom.put(from, from);
        open.add(from);
        BlockPos best = from;
        while (!open.isEmpty() && cameFrom.size() < maxVisitedNodes) {
            BlockPos pos = open.poll();
            if (distSqr(pos, to) < distSqr(best, to)) best = pos;
            // The goal counts as reached on matching x and z at any height; Minecraft's pathfinder
            // runs an A* search in three dimensions that also climbs and drops.
            if (pos.m_123341_() == to.m_123341_() && pos.m_123343_() == to.m_123343_()) break;
            for (int[] step : STEPS) {
                BlockPos next = pos.m_7918_(step[0], 0, step[1]);
                if (cameFrom.containsKey(next) || blocked(level, next)) continue;
                cameFrom.put(next, pos);
                open.add(next);
            }
        }
        List<Vec3> nodes = new ArrayList<>();
        for (BlockPos pos = best; !pos.equals(from); pos = cameFrom.get(pos)) {
            nodes.add(0, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
        }
        return new Path(nodes);
    }

    private boolean blocked(BlockGetter level, BlockPos pos) {
        return nodeEvaluator.m_8086_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) == BlockPathTypes.BLOCKED
                || nodeEvaluator.m_8086_(level, pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_()) == BlockPathTypes.BLOCKED;
    }

    private static double distSqr(BlockPos a, BlockPos b) {
        double dx = a.m_123341_() - b.m_123341_(), dz = a.m_123343_() - b.m_123343_();
        return dx * dx + dz * dz;
    }
}
