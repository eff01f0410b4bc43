// Stand-in for the host (Minecraft 1.21.1 / Forge): an animal that can fly.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean isFlying();
}
