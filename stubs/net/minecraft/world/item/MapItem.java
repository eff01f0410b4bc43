// Stand-in for the host (Minecraft 1.21.1 / Forge): the filled map; makes new maps and finds their data.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    // Map data per level by map id (the level keeps none itself here).
    private static final Map<Level, Map<Integer, MapItemSavedData>> MAPS = new WeakHashMap<>();

    public MapItem(Item.Properties properties) {
        super(properties);
    }

    /** A filled map with a fresh id whose data is centred on the grid square holding x, z. */
    public static ItemStack create(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        ItemStack stack = new ItemStack(Items.FILLED_MAP);
        Map<Integer, MapItemSavedData> maps;
        synchronized (MAPS) {
            maps = MAPS.computeIfAbsent(level, l -> new HashMap<>());
        }
        int id = maps.size();
        maps.put(id, MapItemSavedData.createFresh(x, z, scale, trackingPosition, unlimitedTracking));
        stack.set(DataComponents.MAP_ID, id);
        return stack;
    }

    /** The data of the stack's map in that level, or null. */
    public static MapItemSavedData getSavedData(ItemStack stack, Level level) {
        Integer id = stack.get(DataComponents.MAP_ID);
        if (id == null) {
            return null;
        }
        synchronized (MAPS) {
            Map<Integer, MapItemSavedData> maps = MAPS.get(level);
            return maps == null ? null : maps.get(id);
        }
    }
}
