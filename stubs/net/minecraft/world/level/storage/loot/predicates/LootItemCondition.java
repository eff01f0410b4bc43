// Stand-in for the host (Minecraft 1.21.1 / Forge): a condition on a loot pool, entry or function.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    JsonObject toJson();

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
