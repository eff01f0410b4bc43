// Stand-in for the host (Minecraft 1.21.1 / Forge): marks a hostile mob.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
