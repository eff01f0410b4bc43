// Stand-in for the host (Minecraft 1.21.1 / Forge): what moves an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
