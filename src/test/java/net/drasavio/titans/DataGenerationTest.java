/*
 * Checks the mod's data generation from start to finish. One test runs the generator's main entry
 * point into a JUnit temp directory, then counts and parses the JSON it wrote under data/titans.
 * The other builds a DataGenerator by hand with a single recipe provider that saves one recipe id
 * twice, and expects the run to fail. The read and count helpers look in that same temp directory,
 * so they only find files after a generation run has written there.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.drasavio.titans.item.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    /**
     * JUnit gives each test its own empty directory, so file counts in one test never include
     * files written by the other.
     */
    @TempDir
    Path dir;

    /**
     * Resolves the path under data/titans and adds .json, e.g. "recipe/x" becomes
     * data/titans/recipe/x.json, then parses the whole file; it throws if the file is missing or
     * its top level is not an object.
     */
    private JsonObject read(String path) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("data/titans/" + path + ".json"))).getAsJsonObject();
    }

    /**
     * Counts only the direct entries of the folder, without recursing; try-with-resources closes
     * the stream that Files.list opens on the directory.
     */
    private long count(String sub) throws Exception {
        try (var files = Files.list(dir.resolve("data/titans/" + sub))) {
            return files.count();
        }
    }

    @Test
    void dataGenerationWritesRecipesAndLootTables() throws Exception {
        // Passing only --output sends every generated file into the temp directory where read and
        // count look.
        net.minecraft.data.Main.main(new String[] {"--output", dir.toString()});

        assertEquals(34, count("recipe"));
        assertEquals(10, count("loot_table/blocks"));
        // The test compares toString of the parsed object, so the generated key order and number
        // formatting must match exactly, e.g. cookingtime 400 and experience 0.25.
        assertEquals("{\"type\":\"minecraft:blasting\",\"category\":\"misc\",\"cookingtime\":400,\"experience\":0.25,"
                + "\"group\":\"EGORIKS\",\"ingredient\":{\"item\":\"titans:raw_egoriks\"},"
                + "\"result\":{\"count\":1,\"id\":\"titans:egoriks\"}}",
                read("recipe/egoriks_from_blasting_raw_egoriks").toString());
        // The smithing template recipe must give 2 items per craft.
        assertEquals(2, read("recipe/maxis_upgrade_smithing_template").getAsJsonObject("result").get("count").getAsInt());
        // Takes the first entry of the first pool and reads its children, which the next two
        // assertions treat as the silk-touch branch (child 0) and the normal drop (child 1).
        var ore = read("loot_table/blocks/egoriks_ore").getAsJsonArray("pools").get(0).getAsJsonObject()
                .getAsJsonArray("entries").get(0).getAsJsonObject().getAsJsonArray("children");
        assertEquals("{\"type\":\"minecraft:item\",\"conditions\":[{\"condition\":\"minecraft:match_tool\",\"predicate\":{\"predicates\":"
                + "{\"minecraft:enchantments\":[{\"enchantments\":\"minecraft:silk_touch\",\"levels\":{\"min\":1}}]}}}],\"name\":\"titans:egoriks_ore\"}",
                ore.get(0).toString());
        // Array comparison is order-sensitive, so the functions must stay in this order: a uniform
        // count of 1 to 2, then the fortune ore_drops bonus, then explosion decay.
        assertEquals("[{\"function\":\"minecraft:set_count\",\"add\":false,\"count\":{\"type\":\"minecraft:uniform\",\"max\":2.0,\"min\":1.0}},"
                + "{\"function\":\"minecraft:apply_bonus\",\"enchantment\":\"minecraft:fortune\",\"formula\":\"minecraft:ore_drops\"},"
                + "{\"function\":\"minecraft:explosion_decay\"}]", ore.get(1).getAsJsonObject().getAsJsonArray("functions").toString());
    }

    @Test
    void duplicateRecipeIdStopsTheRun() {
        // Loads the mod first, because the builder below resolves ModItems entries through get().
        ModLoader.load();
        DataGenerator generator = new DataGenerator(dir);
        // An empty HolderLookup.Provider is enough here, because the one recipe built below needs
        // no registry lookups.
        generator.addProvider(true, new RecipeProvider(generator.getPackOutput(), CompletableFuture.completedFuture(new HolderLookup.Provider() {})) {
            @Override
            protected void buildRecipes(RecipeOutput out) {
                // Saving the same id a second time clashes with the first save.
                for (int i = 0; i < 2; i++) {
                    ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.EGORIKS.get()).requires(ModItems.RAW_EGORIKS.get()).save(out, "titans:twice");
                }
            }
        });
        // The failure is raised from generator.run, and its message names the duplicated id.
        assertEquals("Duplicate recipe titans:twice", assertThrows(IllegalStateException.class, generator::run).getMessage());
    }
}
