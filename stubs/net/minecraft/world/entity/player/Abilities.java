// Stand-in for the host (Minecraft 1.21.1 / Forge): what a player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
}
