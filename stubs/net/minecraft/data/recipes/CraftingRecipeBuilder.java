// Stand-in for the host (Minecraft 1.21.1 / Forge): what the shaped and shapeless builders share.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import org.jetbrains.annotations.Nullable;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

abstract class CraftingRecipeBuilder<B extends CraftingRecipeBuilder<B>> implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    @Nullable
    private String group;

    CraftingRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /**
     * The name and criterion are ignored in this stub, while the game's builders record them for
     * the unlocking advancement and throw on save when no criterion was given.
     */
    @Override
    public B unlockedBy(String name, Criterion<?> criterion) {
        return self();
    }

    @Override
    public B group(@Nullable String group) {
        this.group = group;
        return self();
    }

    @Override
    public Item getResult() {
        return this.result;
    }

    /** Adds the recipe's own parts (key and pattern, or ingredients) to the JSON. */
    protected abstract void addContents(JsonObject json);

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        json.addProperty("category", this.category.getJsonName());
        if (this.group != null && !this.group.isEmpty()) {
            json.addProperty("group", this.group);
        }
        addContents(json);
        json.add("result", RecipeJson.result(this.result, this.count));
        output.accept(id, json);
    }

    protected abstract String type();
}
