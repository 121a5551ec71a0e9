// Stand-in for Forge's RegisterCapabilitiesEvent (not the real one): mods name their capability types on
// the mod bus.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    private final List<Class<?>> types = new ArrayList<>();

    public <T> void register(Class<T> type) {
        types.add(type);
    }

    public List<Class<?>> getTypes() {
        return types;
    }
}
