// Stand-in for the host (Minecraft 1.21.1 / Forge): raises the count by an enchantment's level (ore formula).
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Only the ore formula can be built here, while the Minecraft class also builds binomial and
 * uniform bonus formulas.
 */
public class ApplyBonusCount extends LootItemConditionalFunction {
    private final ResourceLocation enchantment;
    private final String formula;

    ApplyBonusCount(List<LootItemCondition> conditions, ResourceLocation enchantment, String formula) {
        super(conditions);
        this.enchantment = enchantment;
        this.formula = formula;
    }

    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(ResourceKey<Enchantment> enchantment) {
        ResourceLocation id = enchantment.location();
        return simpleBuilder(conditions -> new ApplyBonusCount(conditions, id, "minecraft:ore_drops"));
    }

    @Override
    protected String getType() {
        return "minecraft:apply_bonus";
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("enchantment", this.enchantment.toString());
        json.addProperty("formula", this.formula);
    }
}
