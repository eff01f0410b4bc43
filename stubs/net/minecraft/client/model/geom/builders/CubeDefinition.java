// Stand-in for the host (Minecraft 1.21.1 / Forge): one box as declared, before baking.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    private final int texU;
    private final int texV;
    private final float x, y, z, width, height, depth;
    private final CubeDeformation deformation;
    private final boolean mirror;

    CubeDefinition(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                   CubeDeformation deformation, boolean mirror) {
        this.texU = texU;
        this.texV = texV;
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.deformation = deformation;
        this.mirror = mirror;
    }

    public ModelPart.Cube bake(int texWidth, int texHeight) {
        return new ModelPart.Cube(texU, texV, x, y, z, width, height, depth,
                deformation.growX, deformation.growY, deformation.growZ, mirror, texWidth, texHeight);
    }
}
