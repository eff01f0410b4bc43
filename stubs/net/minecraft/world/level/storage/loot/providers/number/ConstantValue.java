// Stand-in for the host (Minecraft 1.21.1 / Forge): a fixed loot number (written as a bare number).
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class ConstantValue implements NumberProvider {
    private final float value;

    public ConstantValue(float value) {
        this.value = value;
    }

    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(this.value);
    }
}
