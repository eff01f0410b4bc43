// Stand-in for the host (Minecraft 1.21.1 / Forge): the drop survives an explosion by chance.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public class ExplosionCondition implements LootItemCondition {
    public static LootItemCondition.Builder survivesExplosion() {
        return ExplosionCondition::new;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:survives_explosion");
        return json;
    }
}
