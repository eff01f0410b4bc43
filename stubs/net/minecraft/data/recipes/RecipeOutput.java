// Stand-in for the host (Minecraft 1.21.1 / Forge): receives each built recipe as JSON under its id.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeOutput {
    void accept(ResourceLocation id, JsonObject recipeJson);
}
