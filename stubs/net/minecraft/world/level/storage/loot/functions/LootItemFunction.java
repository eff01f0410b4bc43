// Stand-in for the host (Minecraft 1.21.1 / Forge): a function that changes a dropped stack.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    JsonObject toJson();

    interface Builder {
        LootItemFunction build();
    }
}
