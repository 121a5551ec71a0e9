// Stand-in for Minecraft's StateDefinition (not the real game): every combination of property values is one shared state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private S any;

    @SuppressWarnings("unchecked")
    private StateDefinition(O owner, Map<String, Property<?>> properties) {
        this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> c : combos) {
            // States are always built as BlockStates with the owner cast to Block, whereas
            // Minecraft's create takes a state factory.
            S s = (S) new BlockState((Block) owner, Collections.unmodifiableMap(c), (StateDefinition<Block, BlockState>) this);
            states.put(c, s);
            if (any == null) any = s;
        }
    }

    S with(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public S m_61090_() { return any; }
    public Property<?> m_61081_(String name) { return properties.get(name); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names are rejected here; Minecraft also rejects malformed
                // property names and properties with fewer than two values.
                if (properties.containsKey(p.m_61708_())) throw new IllegalArgumentException("Duplicate property " + p.m_61708_() + " on " + owner);
                properties.put(p.m_61708_(), p);
            }
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
