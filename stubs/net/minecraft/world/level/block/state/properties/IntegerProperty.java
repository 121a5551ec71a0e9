// Stand-in for Minecraft's IntegerProperty (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    private IntegerProperty(String name, int min, int max) {
        super(name);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        for (int i = min; i <= max; i++) values.add(i);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    /**
     * The live internal list is handed out here; Minecraft's IntegerProperty returns an immutable
     * set.
     */
    public Collection<Integer> m_6908_() { return values; }
    public String m_6940_(Integer value) { return value.toString(); }

    public Optional<Integer> m_6215_(String value) {
        try {
            int v = Integer.parseInt(value);
            return values.contains(v) ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
