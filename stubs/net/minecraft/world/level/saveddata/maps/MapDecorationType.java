// Stand-in for the host (Minecraft 1.21.1 / Forge): a kind of map marker (player, red X, ...).
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.resources.ResourceLocation;

public record MapDecorationType(ResourceLocation assetId, boolean explorationMapElement) {
}
