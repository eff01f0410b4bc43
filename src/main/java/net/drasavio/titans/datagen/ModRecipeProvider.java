/*
 * Builds the mod's recipe data when the data generator runs this provider. buildRecipes saves each
 * recipe into the given RecipeOutput: shaped recipes for storage blocks, tools, armor, the upgrade
 * template and the growth chamber; shapeless recipes that break blocks back into nine items;
 * smithing upgrades; and blasting recipes. maxisSmithing and maxisUpgradeTemplateRecipe write
 * fixed recipes into the same output. oreBlasting passes the blasting serializer and the
 * BlastingRecipe constructor to oreCooking, which writes one recipe for each listed ingredient.
 * Some recipes take the builder's default id from their result, and others are given an explicit
 * "titans" id.
 */
package net.drasavio.titans.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.drasavio.titans.block.ModBlocks;
import net.drasavio.titans.item.ModItems;

/**
 * Takes has, getHasName and getItemName from RecipeProvider; they build the unlock criteria and
 * the recipe ids.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * Passes the pack output and the future registry lookup to the base provider, which keeps them
     * until generation runs.
     */
    public ModRecipeProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pRegistries) {
        super(pOutput, pRegistries);
    }

    /**
     * Called by the base provider once per data run; every save adds a recipe under its id, and
     * the base provider rejects two recipes with the same id.
     */
    @Override
    protected void buildRecipes(RecipeOutput pRecipeOutput) {
        // Each element of these lists becomes its own blasting recipe in oreCooking, so adding an
        // item here adds one recipe.
        List<ItemLike> EGORIKS_SMELTABLES = List.of(ModItems.RAW_EGORIKS.get());
        // Both ore blocks share one cooking time and group, so they get two recipes that differ
        // only in input and id.
        List<ItemLike> EGORIKS_ORE_SMELTABLES = List.of(ModBlocks.EGORIKS_DEEPSLATE_ORE.get(),
                ModBlocks.EGORIKS_ORE.get());

        // Feeds the 1600-tick blasting recipe that turns a whole raw block into a finished block.
        List<ItemLike> EGORIKS_BLOCK_SMELTABLES = List.of(ModBlocks.RAW_EGORIKS_BLOCK.get());


        //EGO ITEMS CRAFT 9 BLOCK
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.EGORIKS_BLOCK.get())
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.EGORIKS.get())
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // Nine raw items make one raw block, and the shapeless recipe further down reverses it, so
        // the item count round-trips at 9 to 1.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.RAW_EGORIKS_BLOCK.get())
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.RAW_EGORIKS.get())
                .unlockedBy(getHasName(ModItems.RAW_EGORIKS.get()), has(ModItems.RAW_EGORIKS.get()))
                .save(pRecipeOutput);

        // Same nine-to-one block recipe as above, for the other material; the matching shapeless
        // recipe below gives the nine back.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.MAXIS_BLOCK.get())
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.MAXIS.get())
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput);

        //EGO Tools

        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.EGORIKS_PICKAXE.get())
                .pattern("AAA")
                .pattern(" S ")
                .pattern(" S ")
                .define('A', ModItems.EGORIKS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // The hoe and axe patterns are not symmetric; vanilla shaped matching also accepts the
        // mirrored layout, so either hand orientation crafts the tool.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.EGORIKS_HOE.get())
                .pattern("AA ")
                .pattern(" S ")
                .pattern(" S ")
                .define('A', ModItems.EGORIKS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // The sword goes in the COMBAT category while the other tools use TOOLS, which decides the
        // recipe-book tab it appears under.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.EGORIKS_SWORD.get())
                .pattern(" A ")
                .pattern(" A ")
                .pattern(" S ")
                .define('A', ModItems.EGORIKS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // Costs three material and two sticks, like the vanilla axe layout.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.EGORIKS_AXE.get())
                .pattern("AA ")
                .pattern("AS ")
                .pattern(" S ")
                .define('A', ModItems.EGORIKS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // One material over two sticks; this layout only differs from the sword in its middle
        // cell.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.EGORIKS_SHOVEL.get())
                .pattern(" A ")
                .pattern(" S ")
                .pattern(" S ")
                .define('A', ModItems.EGORIKS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        //EGO Armor
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.EGORIKS_HELMET.get())
                .pattern("AAA")
                .pattern("A A")
                .pattern("   ")
                .define('A', ModItems.EGORIKS.get())
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // Eight material with the top-centre cell empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.EGORIKS_CHESTPLATE.get())
                .pattern("A A")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.EGORIKS.get())
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // Seven material, leaving the centre column open below the top row.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.EGORIKS_LEGGINGS.get())
                .pattern("AAA")
                .pattern("A A")
                .pattern("A A")
                .define('A', ModItems.EGORIKS.get())
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        // The blank top row is trimmed when the pattern is built, so the boots recipe is a 3x2
        // shape that can sit in either vertical position in the grid, the same as the helmet.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.EGORIKS_BOOTS.get())
                .pattern("   ")
                .pattern("A A")
                .pattern("A A")
                .define('A', ModItems.EGORIKS.get())
                .unlockedBy(getHasName(ModItems.EGORIKS.get()), has(ModItems.EGORIKS.get()))
                .save(pRecipeOutput);

        ///MAXIS TOOLS

        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAXIS_PICKAXE.get())
                .pattern("AAA")
                .pattern(" S ")
                .pattern(" S ")
                .define('A', ModItems.MAXIS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput);

        // These tools copy the layouts used for the first material above, with the second material
        // as 'A'; a layout change should be made in both sets.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAXIS_HOE.get())
                .pattern("AA ")
                .pattern(" S ")
                .pattern(" S ")
                .define('A', ModItems.MAXIS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput);

        // COMBAT category, matching the other sword.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.MAXIS_SWORD.get())
                .pattern(" A ")
                .pattern(" A ")
                .pattern(" S ")
                .define('A', ModItems.MAXIS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput);

        // Mirrors accepted, as with the other axe.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAXIS_AXE.get())
                .pattern("AA ")
                .pattern("AS ")
                .pattern(" S ")
                .define('A', ModItems.MAXIS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput);

        // One material over two sticks.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAXIS_SHOVEL.get())
                .pattern(" A ")
                .pattern(" S ")
                .pattern(" S ")
                .define('A', ModItems.MAXIS.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput);

        ///MAXIS ARMOR
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.MAXIS_HELMET.get())
                .pattern("AAA")
                .pattern("A A")
                .pattern("   ")
                .define('A', ModItems.MAXIS.get())
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("titans", "maxis_helmet_crafting"));

        // These armor recipes save with explicit ids ending in "_crafting", so the smithing
        // recipes for the same items, which end in "_smithing", get different ids.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.MAXIS_CHESTPLATE.get())
                .pattern("A A")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.MAXIS.get())
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("titans", "maxis_chestplate_crafting"));

        // Explicit id ending in "_crafting", as above.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.MAXIS_LEGGINGS.get())
                .pattern("AAA")
                .pattern("A A")
                .pattern("A A")
                .define('A', ModItems.MAXIS.get())
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("titans", "maxis_leggings_crafting"));

        // Explicit id ending in "_crafting", as above.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.MAXIS_BOOTS.get())
                .pattern("   ")
                .pattern("A A")
                .pattern("A A")
                .define('A', ModItems.MAXIS.get())
                .unlockedBy(getHasName(ModItems.MAXIS.get()), has(ModItems.MAXIS.get()))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("titans", "maxis_boots_crafting"));

        // Each call turns one piece of the first material's armor into the matching piece of the
        // second, saved as titans:<result name>_smithing; the base and result must be the same
        // slot or the upgrade gives a different item.
        maxisSmithing(pRecipeOutput, ModItems.EGORIKS_HELMET.get(),RecipeCategory.COMBAT , ModItems.MAXIS_HELMET.get());
        maxisSmithing(pRecipeOutput, ModItems.EGORIKS_CHESTPLATE.get(),RecipeCategory.COMBAT , ModItems.MAXIS_CHESTPLATE.get());
        maxisSmithing(pRecipeOutput, ModItems.EGORIKS_LEGGINGS.get(),RecipeCategory.COMBAT , ModItems.MAXIS_LEGGINGS.get());
        maxisSmithing(pRecipeOutput, ModItems.EGORIKS_BOOTS.get(),RecipeCategory.COMBAT , ModItems.MAXIS_BOOTS.get());
        // Adds the recipe that duplicates the smithing template used by the four upgrades above.
        maxisUpgradeTemplateRecipe(pRecipeOutput);
        ///GROWTH CHAMBER

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.GROWTH_CHAMBER.get())
                .pattern("NBN")
                .pattern("ATA")
                .pattern("NAN")
                .define('B', ModBlocks.BLUE_BLOCK.get())
                .define('N', Items.NETHERITE_INGOT)
                .define('A', ModBlocks.EGORIKS_BLOCK.get())
                .define('T', ModItems.NUTRO.get())
                .unlockedBy(getHasName(ModBlocks.EGORIKS_BLOCK.get()), has(ModBlocks.EGORIKS_BLOCK.get()))
                .save(pRecipeOutput);


        //Block gives 9 items back
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.EGORIKS.get(), 9)
                .requires(ModBlocks.EGORIKS_BLOCK.get())
                .unlockedBy(getHasName(ModBlocks.EGORIKS_BLOCK.get()), has(ModBlocks.EGORIKS_BLOCK.get()))
                .save(pRecipeOutput);

        // Shapeless, so one raw block anywhere in the grid gives back nine raw items.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.RAW_EGORIKS.get(), 9)
                .requires(ModBlocks.RAW_EGORIKS_BLOCK.get())
                .unlockedBy(getHasName(ModBlocks.RAW_EGORIKS_BLOCK.get()), has(ModBlocks.RAW_EGORIKS_BLOCK.get()))
                .save(pRecipeOutput);

        // Shapeless reverse of the block recipe: one block gives nine items.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.MAXIS.get(), 9)
                .requires(ModBlocks.MAXIS_BLOCK.get())
                .unlockedBy(getHasName(ModBlocks.MAXIS_BLOCK.get()), has(ModBlocks.MAXIS_BLOCK.get()))
                .save(pRecipeOutput);


        ///EGORIKS COOKING RECIPES

        oreBlasting(pRecipeOutput, EGORIKS_SMELTABLES, RecipeCategory.MISC,ModItems.EGORIKS.get(), 0.25f, 400, "EGORIKS");
        // Cooking time is in ticks, at 20 per second: 400 is 20 seconds for the raw item, and the
        // ore blocks take 600, or 30 seconds.
        oreBlasting(pRecipeOutput, EGORIKS_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.EGORIKS.get(), 0.25f, 600, "EGORIKS");

        // A block gives 0.25 experience, the same as one raw item, and takes 1600 ticks, which is
        // 80 seconds; the separate group keeps it apart from the item recipes in the recipe book.
        oreBlasting(pRecipeOutput, EGORIKS_BLOCK_SMELTABLES, RecipeCategory.MISC, ModBlocks.EGORIKS_BLOCK.get(), 0.25f, 1600, "EGORIKS_BLOCK");
    }

    /**
     * Builds one smithing transform from template, base item and one material ingot, all as
     * single-item ingredients. It unlocks once the player holds the material, not the template or
     * the base. Its id comes from the result's item name, so calling it twice with the same result
     * would repeat an id.
     */
    protected static void maxisSmithing(RecipeOutput output, Item egoriksItem, RecipeCategory category, Item maxisItem) {
        SmithingTransformRecipeBuilder.smithing(
                        Ingredient.of(ModItems.MAXIS_UPGRADE_SMITHING_TEMPLATE.get()),
                        Ingredient.of(egoriksItem),
                        Ingredient.of(ModItems.MAXIS.get()),
                        category,
                        maxisItem
                )
                .unlocks("has_maxis", has(ModItems.MAXIS.get()))
                .save(output, ResourceLocation.fromNamespaceAndPath("titans", getItemName(maxisItem)+"_smithing"));
    }

    /**
     * Writes the template duplication recipe with the default id taken from the template's name.
     */
    protected static void maxisUpgradeTemplateRecipe(RecipeOutput output) {

        // Uses one template, one netherite template and seven material, and yields two templates,
        // so each craft gains one template.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MAXIS_UPGRADE_SMITHING_TEMPLATE.get(), 2)
                .pattern("DMD")
                .pattern("DSD")
                .pattern("DDD")
                .define('D', ModItems.MAXIS.get())
                .define('M', ModItems.MAXIS_UPGRADE_SMITHING_TEMPLATE.get())
                .define('S', Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE)
                .unlockedBy("has_maxis_template", has(ModItems.MAXIS_UPGRADE_SMITHING_TEMPLATE.get()))
                .save(output);
    }

    /**
     * Only fixes the serializer, the recipe factory and the "_from_blasting" suffix; every other
     * argument goes to oreCooking unchanged.
     */
    protected static void oreBlasting(RecipeOutput recipeOutput, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup) {
        oreCooking(recipeOutput ,RecipeSerializer.BLASTING_RECIPE, BlastingRecipe::new, pIngredients, pCategory, pResult, pExperience, pCookingTime, pGroup, "_from_blasting");
    }

    /**
     * Writes one cooking recipe per ingredient and none for an empty list. Every recipe shares the
     * result, experience, time and group. The id is "titans:" + result name + suffix + "_" +
     * ingredient name, so a result named egoriks blasted from an item named raw_egoriks gets
     * titans:egoriks_from_blasting_raw_egoriks. Because the ingredient name is part of the id, one
     * result can have many inputs without clashing. Listing the same ingredient twice would repeat
     * an id.
     */
    protected static <T extends AbstractCookingRecipe> void oreCooking(RecipeOutput recipeOutput, RecipeSerializer<T> pCookingSerializer, AbstractCookingRecipe.Factory<T> factory, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup, String pRecipeName) {
        for(ItemLike itemlike : pIngredients) {
            // Each recipe unlocks when the player holds its own ingredient, not the result.
            SimpleCookingRecipeBuilder.generic(Ingredient.of(itemlike), pCategory, pResult, pExperience, pCookingTime, pCookingSerializer, factory).group(pGroup).unlockedBy(getHasName(itemlike), has(itemlike)).save(recipeOutput, "titans:" + getItemName(pResult) + pRecipeName + "_" + getItemName(itemlike));
        }
    }
}
