/*
 * Listens on the mod bus for the data-generation event and adds two providers, one for recipes and
 * one for block loot tables. Both write to the generator's single pack output and get the same
 * registry lookup future.
 */
package net.drasavio.titans.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.drasavio.titans.datagen.loot.ModBlockLootTables;

/**
 * Hooks the mod's data providers into data generation: the recipes and the block loot tables,
 * both server data.
 */
@Mod.EventBusSubscriber(modid = "titans", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        // The lookup is a future, so providers receive registries that may finish resolving later.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // includeServer() makes the provider run only when server data is requested.
        generator.addProvider(event.includeServer(), new ModRecipeProvider(packOutput, lookupProvider));
        // Set.of() names no required tables, and the single entry runs ModBlockLootTables with
        // block loot parameters.
        generator.addProvider(event.includeServer(), new LootTableProvider(packOutput, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.BLOCK)),
                lookupProvider));
    }
}
