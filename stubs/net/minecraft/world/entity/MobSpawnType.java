// Stand-in for the host (Minecraft 1.21.1 / Forge): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, BREEDING, SPAWN_EGG, COMMAND, EVENT
}
