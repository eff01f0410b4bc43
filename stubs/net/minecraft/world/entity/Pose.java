// Stand-in for the host (Minecraft 1.21.1 / Forge): an entity's pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, CROUCHING, DYING
}
