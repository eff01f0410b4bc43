// Stand-in for the host (Minecraft 1.21.1 / Forge): collects the boxes of one part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;
    /**
     * Nothing in this stub sets mirror, so every box is unmirrored, while Minecraft's builder has
     * mirror() to turn it on.
     */
    private boolean mirror;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(texU, texV, x, y, z, width, height, depth, deformation, mirror));
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }

    public List<CubeDefinition> getCubes() {
        return List.copyOf(cubes);
    }
}
