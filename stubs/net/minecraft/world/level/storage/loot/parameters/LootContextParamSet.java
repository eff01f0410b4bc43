// Stand-in for the host (Minecraft 1.21.1 / Forge): the kind of context a loot table is rolled in.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    private final String name;

    public LootContextParamSet(String name) {
        this.name = name;
    }

    // Written as the table's "type", e.g. "minecraft:block".
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
