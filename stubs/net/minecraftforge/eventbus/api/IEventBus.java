// Stand-in for the host (Minecraft 1.21.1 / Forge): an event bus: register listeners, post events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an instance its instance ones. */
    void register(Object target);

    /** Calls the listeners for the event and returns whether it ended canceled. */
    boolean post(Event event);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
}
