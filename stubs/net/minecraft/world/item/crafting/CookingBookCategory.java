// Stand-in for the host (Minecraft 1.21.1 / Forge): the recipe-book section of a cooking recipe.
package net.minecraft.world.item.crafting;

public enum CookingBookCategory {
    FOOD,
    BLOCKS,
    MISC
}
