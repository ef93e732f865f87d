// Stand-in for Forge: event bus interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class subscribes its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Dispatches to listeners of the event's class and superclasses; returns isCanceled(). */
    boolean post(Event event);
}
