// Stand-in for the host (Minecraft 1.21.1 / Forge): anything that stands for an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
