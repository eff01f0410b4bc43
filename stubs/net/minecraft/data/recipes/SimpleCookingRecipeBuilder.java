// Stand-in for the host (Minecraft 1.21.1 / Forge): builds a cooking recipe (smelting, blasting, ...) as JSON.
package net.minecraft.data.recipes;

import java.util.Locale;

import com.google.gson.JsonObject;
import org.jetbrains.annotations.Nullable;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final CookingBookCategory bookCategory;
    private final Item result;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final RecipeSerializer<?> serializer;
    private final AbstractCookingRecipe.Factory<?> factory;
    @Nullable
    private String group;

    private SimpleCookingRecipeBuilder(RecipeCategory category, CookingBookCategory bookCategory, ItemLike result,
                                       Ingredient ingredient, float experience, int cookingTime,
                                       RecipeSerializer<?> serializer, AbstractCookingRecipe.Factory<?> factory) {
        this.category = category;
        this.bookCategory = bookCategory;
        this.result = result.asItem();
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
        this.factory = factory;
    }

    public static <T extends AbstractCookingRecipe> SimpleCookingRecipeBuilder generic(Ingredient ingredient, RecipeCategory category,
            ItemLike result, float experience, int cookingTime, RecipeSerializer<T> serializer, AbstractCookingRecipe.Factory<T> factory) {
        return new SimpleCookingRecipeBuilder(category, bookCategoryOf(result), result, ingredient, experience, cookingTime,
                serializer, factory);
    }

    // Blocks go to the recipe book's block tab, everything else to misc.
    private static CookingBookCategory bookCategoryOf(ItemLike result) {
        // Only block items are told apart here; the game also puts food results of smelting, and
        // every smoking or campfire recipe, in the food category.
        return result.asItem() instanceof BlockItem ? CookingBookCategory.BLOCKS : CookingBookCategory.MISC;
    }

    @Override
    public SimpleCookingRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        // The criterion is dropped, so saving never requires one; the game's builder stores it and
        // throws when a recipe has no criterion.
        return this;
    }

    @Override
    public SimpleCookingRecipeBuilder group(@Nullable String group) {
        this.group = group;
        return this;
    }

    @Override
    public Item getResult() {
        return this.result;
    }

    public RecipeCategory getCategory() {
        return this.category;
    }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        // The factory's recipe must be of the serializer's type.
        AbstractCookingRecipe recipe = this.factory.create(this.group == null ? "" : this.group, this.bookCategory,
                this.ingredient, new ItemStack(this.result), this.experience, this.cookingTime);
        if (recipe.getSerializer() != this.serializer) {
            throw new IllegalStateException("Recipe " + id + ": factory and serializer " + this.serializer.getId() + " do not match");
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", this.serializer.getId().toString());
        json.addProperty("category", this.bookCategory.name().toLowerCase(Locale.ROOT));
        json.addProperty("cookingtime", this.cookingTime);
        json.addProperty("experience", this.experience);
        if (this.group != null && !this.group.isEmpty()) {
            json.addProperty("group", this.group);
        }
        json.add("ingredient", RecipeJson.ingredient(this.ingredient));
        json.add("result", RecipeJson.result(this.result, 1));
        output.accept(id, json);
    }
}
