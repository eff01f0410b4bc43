// Stand-in for the host (Minecraft 1.21.1 / Forge): the item data components the mod and stand-ins use.
package net.minecraft.core.component;

import java.util.Map;

import net.minecraft.network.chat.Component;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("minecraft:custom_name");
    public static final DataComponentType<Integer> MAP_ID = new DataComponentType<>("minecraft:map_id");
    // Stand-in form: decoration id -> decoration object (whatever the map code stores), in insertion order.
    public static final DataComponentType<Map<String, Object>> MAP_DECORATIONS = new DataComponentType<>("minecraft:map_decorations");

    private DataComponents() {
    }
}
