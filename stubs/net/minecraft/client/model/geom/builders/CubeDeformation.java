// Stand-in for the host (Minecraft 1.21.1 / Forge): how far a box grows on each side.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0f);

    final float growX;
    final float growY;
    final float growZ;

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

}
