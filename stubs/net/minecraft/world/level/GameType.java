// Stand-in for the host (Minecraft 1.21.1 / Forge): a player's game mode.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
