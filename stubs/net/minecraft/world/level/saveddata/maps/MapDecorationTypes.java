// Stand-in for the host (Minecraft 1.21.1 / Forge): the vanilla map marker kinds, for filling a level's registry.
package net.minecraft.world.level.saveddata.maps;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class MapDecorationTypes {
    private static final List<String> NAMES = List.of("player", "frame", "red_marker", "blue_marker", "target_x",
            "target_point", "player_off_map", "player_off_limits", "mansion", "monument", "red_x", "village_plains",
            "jungle_temple", "swamp_hut", "trial_chambers");

    private MapDecorationTypes() {
    }

    /** Registers every vanilla marker kind under minecraft:<name> (red_x among them). */
    public static void bootstrap(MappedRegistry<MapDecorationType> registry) {
        for (String name : NAMES) {
            ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
            boolean exploration = !name.startsWith("player") && !name.equals("frame");
            registry.register(ResourceKey.create(Registries.MAP_DECORATION_TYPE, id), new MapDecorationType(id, exploration));
        }
    }
}
