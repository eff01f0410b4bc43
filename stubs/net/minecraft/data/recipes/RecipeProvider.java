// Stand-in for the host (Minecraft 1.21.1 / Forge): writes the recipes a subclass builds to data/<ns>/recipe/.
package net.minecraft.data.recipes;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Blocks until the registries are ready and returns an already finished future, whereas
        // the game chains this work on the registries future.
        this.registries.join();
        Set<ResourceLocation> saved = new HashSet<>();
        // Only the recipe JSON is written here; the game's provider also writes an unlock
        // advancement file for each recipe.
        buildRecipes((id, recipeJson) -> {
            if (!saved.add(id)) {
                throw new IllegalStateException("Duplicate recipe " + id);
            }
            Path path = this.output.getOutputFolder().resolve("data").resolve(id.getNamespace())
                    .resolve("recipe").resolve(id.getPath() + ".json");
            DataProvider.saveStable(cache, recipeJson, path);
        });
        return CompletableFuture.completedFuture(null);
    }

    protected abstract void buildRecipes(RecipeOutput output);

    @Override
    public String getName() {
        return "Recipes";
    }

    protected static Criterion<?> has(ItemLike item) {
        return new Criterion<>("minecraft:inventory_changed", List.of(item.asItem()));
    }

    protected static String getHasName(ItemLike item) {
        return "has_" + getItemName(item);
    }

    protected static String getItemName(ItemLike item) {
        return RecipeJson.itemId(item).getPath();
    }
}
