// Stand-in for the host (Minecraft 1.21.1 / Forge): writes the tables of its sub-providers to data/<ns>/loot_table/.
package net.minecraft.data.loot;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables,
                             List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        this.registries.join();
        Map<ResourceLocation, LootTable.Builder> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : this.subProviders) {
            Map<ResourceLocation, LootTable.Builder> generated = entry.provider().get().generateAll();
            for (Map.Entry<ResourceLocation, LootTable.Builder> table : generated.entrySet()) {
                table.getValue().setParamSet(entry.paramSet()).setRandomSequence(table.getKey());
                if (tables.put(table.getKey(), table.getValue()) != null) {
                    throw new IllegalStateException("Duplicate loot table " + table.getKey());
                }
            }
        }
        // Minecraft records a missing built-in table as a validation problem, next to checks of
        // each table's contents, and fails only after reporting them all. This stub throws at the
        // first missing table and does not check table contents.
        for (ResourceKey<LootTable> required : this.requiredTables) {
            if (!tables.containsKey(required.location())) {
                throw new IllegalStateException("Missing built-in table: " + required.location());
            }
        }
        for (Map.Entry<ResourceLocation, LootTable.Builder> table : tables.entrySet()) {
            ResourceLocation id = table.getKey();
            Path path = this.output.getOutputFolder().resolve("data").resolve(id.getNamespace())
                    .resolve("loot_table").resolve(id.getPath() + ".json");
            DataProvider.saveStable(cache, table.getValue().toJson(), path);
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Supplier<? extends BlockLootSubProvider> provider, LootContextParamSet paramSet) {
    }
}
