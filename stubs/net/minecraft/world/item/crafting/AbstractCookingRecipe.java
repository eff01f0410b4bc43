// Stand-in for the host (Minecraft 1.21.1 / Forge): a furnace-style recipe (one input, one result).
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe {
    protected final String group;
    protected final CookingBookCategory category;
    protected final Ingredient ingredient;
    protected final ItemStack result;
    protected final float experience;
    protected final int cookingTime;

    protected AbstractCookingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
                                    float experience, int cookingTime) {
        this.group = group;
        this.category = category;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public abstract RecipeSerializer<?> getSerializer();

    /** Builds a recipe of type T from the cooking values (e.g. BlastingRecipe::new). */
    @FunctionalInterface
    public interface Factory<T extends AbstractCookingRecipe> {
        T create(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
                 float experience, int cookingTime);
    }
}
