// Stand-in for the host (Minecraft 1.21.1 / Forge): the two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
