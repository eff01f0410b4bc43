// Stand-in for the host (Minecraft 1.21.1 / Forge): a number rolled by a loot table.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
