// Stand-in for the host (Minecraft 1.21.1 / Forge): a loot number drawn evenly between min and max.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Bounds are plain floats here, unlike the Minecraft class, which holds NumberProvider bounds.
 */
public class UniformGenerator implements NumberProvider {
    private final float min;
    private final float max;

    public UniformGenerator(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:uniform");
        json.addProperty("max", this.max);
        json.addProperty("min", this.min);
        return json;
    }
}
