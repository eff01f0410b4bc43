// Stand-in for the host (Minecraft 1.21.1 / Forge): the breaking tool carries an enchantment (e.g. silk touch).
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class MatchTool implements LootItemCondition {
    private final ResourceLocation enchantment;
    private final int minLevel;

    public MatchTool(ResourceLocation enchantment, int minLevel) {
        this.enchantment = enchantment;
        this.minLevel = minLevel;
    }

    public static LootItemCondition.Builder toolHasEnchantment(ResourceLocation enchantment) {
        return () -> new MatchTool(enchantment, 1);
    }

    @Override
    public JsonObject toJson() {
        JsonObject levels = new JsonObject();
        levels.addProperty("min", this.minLevel);
        JsonObject enchantmentJson = new JsonObject();
        enchantmentJson.addProperty("enchantments", this.enchantment.toString());
        enchantmentJson.add("levels", levels);
        JsonArray enchantments = new JsonArray();
        enchantments.add(enchantmentJson);
        JsonObject predicates = new JsonObject();
        predicates.add("minecraft:enchantments", enchantments);
        JsonObject predicate = new JsonObject();
        predicate.add("predicates", predicates);
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:match_tool");
        json.add("predicate", predicate);
        return json;
    }
}
