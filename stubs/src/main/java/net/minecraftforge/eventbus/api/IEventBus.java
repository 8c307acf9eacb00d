// Stand-in for Forge's IEventBus: listeners by priority, cancelling, @SubscribeEvent classes.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * A class with its own listener list, while Forge's IEventBus is an interface.
 */
public class IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}
    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        listeners.add(new Listener(type, priority, receiveCanceled, (Consumer<Event>) consumer));
        listeners.sort(Comparator.comparing(Listener::priority));
    }
    /** The event type of a bare lambda is not known; events it does not take are skipped (its cast fails here). */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, Event.class, event -> {
            try {
                consumer.accept((T) event);
            } catch (ClassCastException wrongType) {
                if (!wrongType.getStackTrace()[0].getClassName().equals(IEventBus.class.getName())) throw wrongType;
            }
        });
    }
    /** Registers every static @SubscribeEvent method of the class. */
    public void register(Class<?> subscriber) {
        // Takes only a Class, while Forge's register also takes an instance and subscribes its
        // non-static methods.
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || !Modifier.isStatic(method.getModifiers())) continue;
            method.setAccessible(true);
            addListener(sub.priority(), sub.receiveCanceled(), method.getParameterTypes()[0].asSubclass(Event.class), event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    if (cause instanceof RuntimeException r) throw r;
                    throw new IllegalStateException(cause);
                }
            });
        }
    }
    /** Returns true when the event was cancelled. */
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners))
            if (listener.type.isInstance(event) && (!event.isCanceled() || listener.receiveCanceled)) listener.call.accept(event);
        return event.isCanceled();
    }
}
