// Stand-in for the host (Minecraft 1.21.1 / Forge): an unlock criterion (trigger id and the items it waits for).
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.world.item.Item;

public class Criterion<T> {
    private final String trigger;
    private final List<Item> items;

    public Criterion(String trigger, List<Item> items) {
        this.trigger = trigger;
        this.items = List.copyOf(items);
    }

    public String trigger() {
        return this.trigger;
    }

    public List<Item> items() {
        return this.items;
    }
}
