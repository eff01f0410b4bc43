// Stand-in for the host (Minecraft 1.21.1 / Forge): what a particle effect is (passed to addParticle/sendParticles).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
