// Stand-in for the host (Minecraft 1.21.1 / Forge): builds a shaped crafting recipe as JSON.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends CraftingRecipeBuilder<ShapedRecipeBuilder> {
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();

    public ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result, count);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return shaped(category, result, 1);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        return define(symbol, Ingredient.of(item));
    }

    /**
     * Redefining a symbol, or defining a space, just stores it here; the game's builder throws for
     * either.
     */
    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        this.key.put(symbol, ingredient);
        return this;
    }

    /**
     * Rows of any width are taken here; the game throws when a row differs in width from the
     * first.
     */
    public ShapedRecipeBuilder pattern(String row) {
        this.rows.add(row);
        return this;
    }

    @Override
    protected String type() {
        return "minecraft:crafting_shaped";
    }

    @Override
    protected void addContents(JsonObject json) {
        JsonObject keyJson = new JsonObject();
        for (Map.Entry<Character, Ingredient> entry : this.key.entrySet()) {
            keyJson.add(String.valueOf(entry.getKey()), RecipeJson.ingredient(entry.getValue()));
        }
        json.add("key", keyJson);
        JsonArray pattern = new JsonArray();
        this.rows.forEach(pattern::add);
        json.add("pattern", pattern);
    }
}
