// Stand-in for the host (Minecraft 1.21.1 / Forge): a loot table (context type and pools), written as JSON.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    @Nullable
    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;
    @Nullable
    private final ResourceLocation randomSequence;

    LootTable(@Nullable LootContextParamSet paramSet, List<LootPool> pools, @Nullable ResourceLocation randomSequence) {
        this.paramSet = paramSet;
        this.pools = List.copyOf(pools);
        this.randomSequence = randomSequence;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (this.paramSet != null) {
            json.addProperty("type", this.paramSet.getName());
        }
        JsonArray poolsJson = new JsonArray();
        this.pools.forEach(pool -> poolsJson.add(pool.toJson()));
        json.add("pools", poolsJson);
        if (this.randomSequence != null) {
            json.addProperty("random_sequence", this.randomSequence.toString());
        }
        return json;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        /**
         * The builder's parameter set starts as null in this stub, so a table built without
         * setParamSet writes no "type" entry. Minecraft's builder starts from a default parameter
         * set instead.
         */
        @Nullable
        private LootContextParamSet paramSet;
        @Nullable
        private ResourceLocation randomSequence;

        public Builder withPool(LootPool.Builder pool) {
            this.pools.add(pool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
            return this;
        }

        public LootTable build() {
            return new LootTable(this.paramSet, this.pools, this.randomSequence);
        }

        public JsonObject toJson() {
            return build().toJson();
        }
    }
}
