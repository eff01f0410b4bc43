// Stand-in for the host (Minecraft 1.21.1 / Forge): the base of events posted on an event bus.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public Event() {
    }

    public boolean isCanceled() {
        return canceled;
    }

}
