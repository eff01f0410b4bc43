// Stand-in for the host (Minecraft 1.21.1 / Forge): builds a shapeless crafting recipe as JSON.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends CraftingRecipeBuilder<ShapelessRecipeBuilder> {
    private final List<Ingredient> ingredients = new ArrayList<>();

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result, count);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return shapeless(category, result, 1);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        return requires(item, 1);
    }

    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) {
            requires(Ingredient.of(item));
        }
        return this;
    }

    public ShapelessRecipeBuilder requires(Ingredient ingredient) {
        // A tenth ingredient throws at once here; the game's builder takes any number, and only
        // its recipe codec rejects more than nine.
        if (this.ingredients.size() >= 9) {
            throw new IllegalArgumentException("Too many ingredients for shapeless recipe");
        }
        this.ingredients.add(ingredient);
        return this;
    }

    @Override
    protected String type() {
        return "minecraft:crafting_shapeless";
    }

    @Override
    protected void addContents(JsonObject json) {
        JsonArray ingredientsJson = new JsonArray();
        for (Ingredient ingredient : this.ingredients) {
            ingredientsJson.add(RecipeJson.ingredient(ingredient));
        }
        json.add("ingredients", ingredientsJson);
    }
}
