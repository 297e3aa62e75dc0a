// Plain stand-in of net.minecraftforge.fml.common.eventhandler.EventBus (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private static final class Listener {
        final Object target; // null for a static method
        final Method method;
        final EventPriority priority;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
            this.priority = method.getAnnotation(SubscribeEvent.class).priority();
        }

        boolean accepts(Event event) {
            if (!method.getParameterTypes()[0].isInstance(event)) {
                return false;
            }
            if (event instanceof GenericEvent) {
                Type param = method.getGenericParameterTypes()[0];
                if (param instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) param).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return arg == ((GenericEvent<?>) event).getGenericType();
                    }
                }
            }
            return true;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    /** A Class registers its static @SubscribeEvent methods, any other object its instance methods. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method method : cls.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)
                    || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method
                        + " must take exactly one Event parameter");
            }
            // Registering the same object twice adds its methods twice here, so each event reaches
            // them twice; Forge ignores a second register of a target it already holds.
            listeners.add(new Listener(isClass ? null : target, method));
        }
    }

    /** Delivers the event to every listener whose parameter accepts it, highest priority first. Never cancelled here. */
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener listener : listeners) {
            if (listener.accepts(event)) {
                matching.add(listener);
            }
        }
        matching.sort(Comparator.comparing(l -> l.priority)); // stable: same priority keeps registration order
        for (Listener listener : matching) {
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Always false, unlike Forge, which returns whether a cancelable event was cancelled;
        // every matching listener also runs here after one cancels the event, where Forge skips
        // listeners not marked to receive cancelled events.
        return false;
    }
}
