// Stand-in for Forge's IEventBus (not the real one): what pelsatec and the host call on a bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object registers its @SubscribeEvent instance methods, a Class its static ones. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls every listener for the event's type; true when the event ends canceled. */
    boolean post(Event event);
}
