// Stand-in for the host (Minecraft 1.21.1 / Forge): a pool of a loot table (rolls, entries, conditions, functions).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final NumberProvider rolls;
    private final NumberProvider bonusRolls;
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;

    LootPool(NumberProvider rolls, NumberProvider bonusRolls, List<LootPoolEntryContainer> entries,
             List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
        this.functions = List.copyOf(functions);
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public List<LootPoolEntryContainer> getEntries() {
        return this.entries;
    }

    public List<LootItemCondition> getConditions() {
        return this.conditions;
    }

    /**
     * The game's pool is written through a codec and has no toJson. This stub writes the keys in
     * alphabetical order and adds conditions and functions only when their lists are not empty.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("bonus_rolls", this.bonusRolls.toJson());
        if (!this.conditions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.conditions.forEach(condition -> array.add(condition.toJson()));
            json.add("conditions", array);
        }
        JsonArray entriesJson = new JsonArray();
        this.entries.forEach(entry -> entriesJson.add(entry.toJson()));
        json.add("entries", entriesJson);
        if (!this.functions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.functions.forEach(function -> array.add(function.toJson()));
            json.add("functions", array);
        }
        json.add("rolls", this.rolls.toJson());
        return json;
    }

    /**
     * Unlike the game's builder, this one has no setBonusRolls, so every pool built here keeps
     * bonus rolls at a constant 0.
     */
    public static class Builder {
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        private NumberProvider bonusRolls = ConstantValue.exactly(0.0F);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            this.entries.add(entry.build());
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            this.conditions.add(condition.build());
            return this;
        }

        public Builder apply(LootItemFunction.Builder function) {
            this.functions.add(function.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(this.rolls, this.bonusRolls, this.entries, this.conditions, this.functions);
        }
    }
}
