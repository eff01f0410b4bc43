// Stand-in for the host (Minecraft 1.21.1 / Forge): common part of the recipe builders.
package net.minecraft.data.recipes;

import org.jetbrains.annotations.Nullable;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public interface RecipeBuilder {
    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    RecipeBuilder group(@Nullable String group);

    Item getResult();

    void save(RecipeOutput output, ResourceLocation id);

    // The default id is the result item's registry id.
    default void save(RecipeOutput output) {
        save(output, getDefaultRecipeId(getResult()));
    }

    default void save(RecipeOutput output, String id) {
        save(output, ResourceLocation.parse(id));
    }

    static ResourceLocation getDefaultRecipeId(ItemLike itemLike) {
        return RecipeJson.itemId(itemLike);
    }
}
