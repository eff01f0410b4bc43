// Stand-in for the host (Minecraft 1.21.1 / Forge): a blasting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class BlastingRecipe extends AbstractCookingRecipe {
    public BlastingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
                          float experience, int cookingTime) {
        // Unlike the real class, which also passes RecipeType.BLASTING up to its parent, this stub
        // passes no recipe type.
        super(group, category, ingredient, result, experience, cookingTime);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.BLASTING_RECIPE;
    }
}
