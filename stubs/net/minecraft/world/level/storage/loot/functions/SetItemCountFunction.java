// Stand-in for the host (Minecraft 1.21.1 / Forge): sets (or adds to) the dropped count.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {
    private final NumberProvider value;
    private final boolean add;

    SetItemCountFunction(List<LootItemCondition> conditions, NumberProvider value, boolean add) {
        super(conditions);
        this.value = value;
        this.add = add;
    }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value) {
        return setCount(value, false);
    }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value, boolean add) {
        return simpleBuilder(conditions -> new SetItemCountFunction(conditions, value, add));
    }

    @Override
    protected String getType() {
        return "minecraft:set_count";
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("add", this.add);
        json.add("count", this.value.toJson());
    }
}
