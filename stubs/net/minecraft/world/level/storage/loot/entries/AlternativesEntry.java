// Stand-in for the host (Minecraft 1.21.1 / Forge): takes the first child entry whose conditions pass.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = List.copyOf(children);
    }

    public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children) {
        Builder builder = new Builder();
        for (LootPoolEntryContainer.Builder<?> child : children) {
            builder.otherwise(child);
        }
        return builder;
    }

    @Override
    protected String getType() {
        return "minecraft:alternatives";
    }

    @Override
    protected void writeFields(JsonObject json) {
        JsonArray array = new JsonArray();
        this.children.forEach(child -> array.add(child.toJson()));
        json.add("children", array);
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer> children = new ArrayList<>();

        public Builder otherwise(LootPoolEntryContainer.Builder<?> child) {
            this.children.add(child.build());
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new AlternativesEntry(this.children, getConditions());
        }
    }
}
