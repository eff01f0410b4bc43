// Stand-in for the host (Minecraft 1.21.1 / Forge): the markers recorded on a map stack.
package net.minecraft.world.item.component;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;

public record MapDecorations(Map<String, MapDecorations.Entry> decorations) {

    /** The entries stored under DataComponents.MAP_DECORATIONS on the stack (empty when none). */
    public static MapDecorations of(ItemStack stack) {
        Map<String, Entry> entries = new LinkedHashMap<>();
        Map<String, Object> stored = stack.get(DataComponents.MAP_DECORATIONS);
        if (stored != null) {
            stored.forEach((id, value) -> {
                if (value instanceof Entry entry) {
                    entries.put(id, entry);
                }
            });
        }
        return new MapDecorations(entries);
    }

    /** One marker: its kind, world x and z, and rotation in degrees. */
    public record Entry(Holder<MapDecorationType> type, double x, double z, float rotation) {
    }
}
