// Stand-in for the host (Minecraft 1.21.1 / Forge): recipe book categories of generated recipes.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"),
    FOOD("food"),
    TOOLS("tools"),
    COMBAT("combat"),
    MISC("misc");

    private final String jsonName;

    RecipeCategory(String jsonName) {
        this.jsonName = jsonName;
    }

    // Name written as "category" in the recipe JSON.
    public String getJsonName() {
        return this.jsonName;
    }

}
