// Stand-in for Forge's EventBus (not the real one): listeners by parameter type, called in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        for (; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics
                        && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    m.setAccessible(true);
                    Type p = m.getGenericParameterTypes()[0];
                    Type generic = p instanceof ParameterizedType pt ? pt.getActualTypeArguments()[0] : null;
                    Object self = statics ? null : target;
                    listeners.add(new Listener(m.getParameterTypes()[0], generic, e -> {
                        try {
                            m.invoke(self, e);
                        } catch (ReflectiveOperationException ex) {
                            throw new RuntimeException("listener " + m + " failed", ex.getCause() != null ? ex.getCause() : ex);
                        }
                    }));
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, null, e -> listener.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            // Listeners still run after an earlier one cancels the event, and they run only in
            // registration order; Forge skips listeners not set to receive canceled events and
            // orders them by priority.
            if (l.type.isInstance(event) && (!(l.generic instanceof Class<?> g) || !(event instanceof GenericEvent<?> ge)
                    || ge.getGenericType() == g)) {
                l.call.accept(event);
            }
        }
        return event.isCanceled();
    }
}
