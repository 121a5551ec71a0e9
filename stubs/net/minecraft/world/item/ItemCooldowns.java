// Stand-in for Minecraft's ItemCooldowns (not the real game): per-item cooldowns counted down by m_41518_.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub, m_41524_ clears the item's cooldown when given zero or fewer ticks, while the game
 * stores the count as given.
 */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) {
        return m_41521_(item, 0) > 0;
    }

    public float m_41521_(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0;
        return Math.max(0, (c[1] - (tickCount + partialTick)) / (float) (c[1] - c[0]));
    }

    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }

    public void m_41524_(Item item, int ticks) {
        if (ticks > 0) cooldowns.put(item, new int[]{tickCount, tickCount + ticks}); else cooldowns.remove(item);
    }
}
