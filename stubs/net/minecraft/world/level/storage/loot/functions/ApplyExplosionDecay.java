// Stand-in for the host (Minecraft 1.21.1 / Forge): an explosion destroys part of the dropped stack.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class ApplyExplosionDecay extends LootItemConditionalFunction {
    ApplyExplosionDecay(List<LootItemCondition> conditions) {
        super(conditions);
    }

    public static LootItemConditionalFunction.Builder<?> explosionDecay() {
        return simpleBuilder(ApplyExplosionDecay::new);
    }

    @Override
    protected String getType() {
        return "minecraft:explosion_decay";
    }
}
