// Stand-in for the host (Minecraft 1.21.1 / Forge): a loot builder that item functions can be added to.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    T apply(LootItemFunction.Builder function);

    T unwrap();
}
