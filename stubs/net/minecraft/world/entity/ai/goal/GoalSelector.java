// Stand-in for Minecraft's GoalSelector (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    // Stops what cannot continue, starts the most important usable goals whose flags are free or
    // held by a less important interruptable goal, then ticks the running ones.
    public void m_25373_() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : goals) {
            if (e.running || !e.goal.m_7684_().stream().allMatch(f -> {
                Entry holder = lockedFlags.get(f);
                return holder == null || holder.goal.m_6767_() && e.priority < holder.priority;
            }) || !e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.m_7684_()) {
                Entry holder = lockedFlags.get(f);
                if (holder != null) stop(holder);
                lockedFlags.put(f, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : goals) {
            if (e.running) e.goal.m_8037_();
        }
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        lockedFlags.values().removeIf(holder -> holder == e);
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
