// Stand-in for the host (Minecraft 1.21.1 / Forge): shared JSON pieces of the recipe builders.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

final class RecipeJson {
    private RecipeJson() {
    }

    static ResourceLocation itemId(ItemLike itemLike) {
        Item item = itemLike.asItem();
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) {
            throw new IllegalStateException("Item is not registered: " + item);
        }
        return id;
    }

    static JsonObject item(ItemLike itemLike) {
        JsonObject json = new JsonObject();
        json.addProperty("item", itemId(itemLike).toString());
        return json;
    }

    // One item gives {"item": id}; several give an array of those.
    static JsonElement ingredient(Ingredient ingredient) {
        Item[] items = ingredient.getItems();
        if (items.length == 1) {
            return item(items[0]);
        }
        JsonArray array = new JsonArray();
        for (Item item : items) {
            array.add(item(item));
        }
        return array;
    }

    static JsonObject result(Item item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", itemId(item).toString());
        return json;
    }
}
