// Stand-in for the host (Minecraft 1.21.1 / Forge): which teleport coordinates are relative.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT
}
