// Stand-in for the host (Minecraft 1.21.1 / Forge): the particle types the mod uses.
package net.minecraft.core.particles;

/**
 * Unlike Minecraft, these types are not registered; each one only carries its name.
 */
public final class ParticleTypes {
    public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
    public static final SimpleParticleType BUBBLE = new SimpleParticleType("bubble");
    public static final SimpleParticleType SPLASH = new SimpleParticleType("splash");
    public static final SimpleParticleType RAIN = new SimpleParticleType("rain");
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType("explosion");
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");

    private ParticleTypes() {
    }
}
