// Stand-in for Forge 47 (not the real loader): event bus, listeners called in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    // A Class registers its static @SubscribeEvent methods, an object its instance ones (public only, as Forge).
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Object owner = statics ? null : target;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Class<?>[] p = m.getParameterTypes();
            if (p.length != 1 || !Event.class.isAssignableFrom(p[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs exactly one Event parameter: " + m);
            m.setAccessible(true);
            // The listener checks the runtime class only, while Forge also filters generic events
            // by their type argument.
            listeners.add(e -> { if (p[0].isInstance(e)) invoke(m, owner, e); });
        }
    }

    private static void invoke(Method m, Object owner, Event e) {
        try {
            m.invoke(owner, e);
        } catch (InvocationTargetException x) {
            if (x.getCause() instanceof RuntimeException r) throw r;
            if (x.getCause() instanceof Error r) throw r;
            throw new RuntimeException(x.getCause());
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    // The lambda's own cast tells the event type: a ClassCastException thrown by that cast (its frame is hidden,
    // so the trace starts here; not from inside the lambda's body) means the event is not for it.
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(e -> {
            try {
                ((Consumer<Event>) consumer).accept(e);
            } catch (ClassCastException x) {
                String top = x.getStackTrace()[0].getClassName();
                if (!top.equals(EventBus.class.getName()) && !top.equals(consumer.getClass().getName())) throw x;
            }
        });
    }

    @Override
    public void post(Event event) {
        // Every listener runs in registration order and post returns nothing, while Forge sorts
        // listeners by priority and returns whether a cancelable event was cancelled.
        for (Consumer<Event> l : listeners) l.accept(event);
    }
}
