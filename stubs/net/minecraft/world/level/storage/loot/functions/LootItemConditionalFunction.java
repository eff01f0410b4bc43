// Stand-in for the host (Minecraft 1.21.1 / Forge): an item function that may carry conditions.
package net.minecraft.world.level.storage.loot.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * The function type is a plain id string and toJson writes the fields by hand, unlike the
 * Minecraft class, which returns a LootItemFunctionType and is encoded through a codec.
 */
public abstract class LootItemConditionalFunction implements LootItemFunction {
    private final List<LootItemCondition> conditions;

    protected LootItemConditionalFunction(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    // Function id, e.g. "minecraft:set_count".
    protected abstract String getType();

    // Adds the function's own fields after "function".
    protected void writeFields(JsonObject json) {
    }

    public List<LootItemCondition> getConditions() {
        return this.conditions;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", getType());
        writeFields(json);
        if (!this.conditions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.conditions.forEach(condition -> array.add(condition.toJson()));
            json.add("conditions", array);
        }
        return json;
    }

    protected static Builder<?> simpleBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) {
        return new SimpleBuilder(constructor);
    }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public T when(LootItemCondition.Builder condition) {
            this.conditions.add(condition.build());
            return getThis();
        }

        protected abstract T getThis();

        protected List<LootItemCondition> getConditions() {
            return this.conditions;
        }
    }

    private static final class SimpleBuilder extends Builder<SimpleBuilder> {
        private final Function<List<LootItemCondition>, LootItemFunction> constructor;

        SimpleBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) {
            this.constructor = constructor;
        }

        @Override
        protected SimpleBuilder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return this.constructor.apply(getConditions());
        }
    }
}
