// Stand-in for the host (Minecraft 1.21.1 / Forge): a recipe type's serializer, known here only by its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T> {
    RecipeSerializer<BlastingRecipe> BLASTING_RECIPE = new Simple<>(ResourceLocation.withDefaultNamespace("blasting"));
    RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = new Simple<>(ResourceLocation.withDefaultNamespace("smelting"));

    /** The recipe "type" written in recipe JSON, e.g. minecraft:blasting. */
    ResourceLocation getId();

    final class Simple<T> implements RecipeSerializer<T> {
        private final ResourceLocation id;

        public Simple(ResourceLocation id) {
            this.id = id;
        }

        @Override
        public ResourceLocation getId() {
            return id;
        }

        @Override
        public String toString() {
            return id.toString();
        }
    }
}
