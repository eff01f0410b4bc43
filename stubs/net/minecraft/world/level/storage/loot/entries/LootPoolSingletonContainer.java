// Stand-in for the host (Minecraft 1.21.1 / Forge): a pool entry that yields one stack, with item functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Keeps no weight or quality, unlike the Minecraft class, so every entry built here is written
 * without them.
 */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    private final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.functions = List.copyOf(functions);
    }

    public List<LootItemFunction> getFunctions() {
        return this.functions;
    }

    // Writes "functions" when there are any; subclasses add their fields around it.
    protected void writeFunctions(JsonObject json) {
        if (!this.functions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.functions.forEach(function -> array.add(function.toJson()));
            json.add("functions", array);
        }
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T>
            implements FunctionUserBuilder<T> {
        private final List<LootItemFunction> functions = new ArrayList<>();

        @Override
        public T apply(LootItemFunction.Builder function) {
            this.functions.add(function.build());
            return getThis();
        }

        @Override
        public T unwrap() {
            return getThis();
        }

        protected List<LootItemFunction> getFunctions() {
            return this.functions;
        }
    }
}
