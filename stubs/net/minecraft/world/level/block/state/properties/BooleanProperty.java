// Stand-in for Minecraft's BooleanProperty (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name);
    }

    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty(name);
    }

    public Collection<Boolean> m_6908_() { return List.of(true, false); }
    public String m_6940_(Boolean value) { return value.toString(); }

    public Optional<Boolean> m_6215_(String value) {
        return "true".equals(value) || "false".equals(value) ? Optional.of(Boolean.parseBoolean(value)) : Optional.empty();
    }
}
