// Stand-in for the host (Minecraft 1.21.1 / Forge): one entry of a loot pool, with its conditions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * The entry type is a plain id string and toJson builds the JSON by hand, unlike the Minecraft
 * class, whose type is a LootPoolEntryType and which is encoded through a codec.
 */
public abstract class LootPoolEntryContainer {
    private final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    // Entry type id, e.g. "minecraft:item".
    protected abstract String getType();

    // Adds the entry's own fields after "type" and "conditions".
    protected abstract void writeFields(JsonObject json);

    public List<LootItemCondition> getConditions() {
        return this.conditions;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", getType());
        if (!this.conditions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.conditions.forEach(condition -> array.add(condition.toJson()));
            json.add("conditions", array);
        }
        writeFields(json);
        return json;
    }

    public abstract static class Builder<T extends Builder<T>> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public T when(LootItemCondition.Builder condition) {
            this.conditions.add(condition.build());
            return getThis();
        }

        protected abstract T getThis();

        protected List<LootItemCondition> getConditions() {
            return this.conditions;
        }

        public abstract LootPoolEntryContainer build();
    }
}
