// Stand-in for the host (Minecraft 1.21.1 / Forge): a mob's spawn category.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC
}
