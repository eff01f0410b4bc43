// Stand-in for the host (Minecraft 1.21.1 / Forge): what a filled map shows: its centre, scale and markers.
package net.minecraft.world.level.saveddata.maps;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.MapDecorations;

public class MapItemSavedData {
    public final int centerX;
    public final int centerZ;
    public final byte scale;
    public final boolean trackingPosition;
    public final boolean unlimitedTracking;

    private MapItemSavedData(int centerX, int centerZ, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.scale = scale;
        this.trackingPosition = trackingPosition;
        this.unlimitedTracking = unlimitedTracking;
    }

    /**
     * A new map covering the given spot. Maps sit on a grid of squares of 128 << scale blocks, the
     * square at scale 0 around the origin spanning -64..63, so the centre is that square's middle.
     */
    public static MapItemSavedData createFresh(double x, double z, byte scale, boolean trackingPosition,
                                               boolean unlimitedTracking) {
        int size = 128 << scale;
        int centerX = Math.floorDiv((int) Math.floor(x) + 64, size) * size + size / 2 - 64;
        int centerZ = Math.floorDiv((int) Math.floor(z) + 64, size) * size + size / 2 - 64;
        return new MapItemSavedData(centerX, centerZ, scale, trackingPosition, unlimitedTracking);
    }

    /**
     * Records a marker at the position on the map stack (DataComponents.MAP_DECORATIONS, keyed by id;
     * each value a MapDecorations.Entry, rotation 180).
     */
    public static void addTargetDecoration(ItemStack stack, BlockPos pos, String id, Holder<MapDecorationType> type) {
        Map<String, Object> old = stack.get(DataComponents.MAP_DECORATIONS);
        Map<String, Object> decorations = old == null ? new LinkedHashMap<>() : new LinkedHashMap<>(old);
        decorations.put(id, new MapDecorations.Entry(type, pos.getX(), pos.getZ(), 180.0F));
        stack.set(DataComponents.MAP_DECORATIONS, decorations);
    }
}
