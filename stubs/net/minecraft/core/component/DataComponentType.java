// Stand-in for the host (Minecraft 1.21.1 / Forge): the type of an item data component (a named key).
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
