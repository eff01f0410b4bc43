// Stand-in for the host (Minecraft 1.21.1 / Forge): a model part: boxes, named children and a pose.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    // Offsets are in model units (16 per block), rotations in radians.
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1f;
    public float yScale = 1f;
    public float zScale = 1f;
    public boolean visible = true;
    public boolean skipDraw;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = new LinkedHashMap<>(children);
    }

    public PartPose getInitialPose() {
        return initialPose;
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
    }

    public void loadPose(PartPose pose) {
        x = pose.x;
        y = pose.y;
        z = pose.z;
        xRot = pose.xRot;
        yRot = pose.yRot;
        zRot = pose.zRot;
        xScale = 1f;
        yScale = 1f;
        zScale = 1f;
    }

    /** Back to the pose the part was baked with. */
    public void resetPose() {
        loadPose(initialPose);
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, ModelPart> children() {
        return Collections.unmodifiableMap(children);
    }

    /** This part and every part below it. */
    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        if (zRot != 0f) {
            poseStack.rotateZ(zRot);
        }
        if (yRot != 0f) {
            poseStack.rotateY(yRot);
        }
        if (xRot != 0f) {
            poseStack.rotateX(xRot);
        }
        if (xScale != 1f || yScale != 1f || zScale != 1f) {
            poseStack.scale(xScale, yScale, zScale);
        }
    }

    /** Writes 24 vertices (6 faces of 4) per box of this part and its visible children. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.pushPose();
        translateAndRotate(poseStack);
        if (!skipDraw) {
            for (Cube cube : cubes) {
                cube.compile(poseStack.last(), consumer, light, overlay, color);
            }
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, consumer, light, overlay, color);
        }
        poseStack.popPose();
    }

    /** A box in model units (min and max corner, already grown by its deformation) with its texture corner. */
    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        private final float[][] faces;

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d,
                    float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            minX = x - growX;
            minY = y - growY;
            minZ = z - growZ;
            maxX = x + w + growX;
            maxY = y + h + growY;
            maxZ = z + d + growZ;
            float x0 = mirror ? maxX : minX, x1 = mirror ? minX : maxX;
            // Box unwrap of the texture: top/bottom strip above west/north/east/south strip.
            float u = texU, v = texV;
            faces = new float[][] {
                    face(x0, maxY, minZ, x1, maxY, minZ, x1, maxY, maxZ, x0, maxY, maxZ, u + d, v, w, d, texWidth, texHeight),       // down (+y)
                    face(x0, minY, maxZ, x1, minY, maxZ, x1, minY, minZ, x0, minY, minZ, u + d + w, v, w, d, texWidth, texHeight),   // up (-y)
                    face(x0, minY, maxZ, x0, minY, minZ, x0, maxY, minZ, x0, maxY, maxZ, u, v + d, d, h, texWidth, texHeight),       // west
                    face(x0, minY, minZ, x1, minY, minZ, x1, maxY, minZ, x0, maxY, minZ, u + d, v + d, w, h, texWidth, texHeight),   // north
                    face(x1, minY, minZ, x1, minY, maxZ, x1, maxY, maxZ, x1, maxY, minZ, u + d + w, v + d, d, h, texWidth, texHeight), // east
                    face(x1, minY, maxZ, x0, minY, maxZ, x0, maxY, maxZ, x1, maxY, maxZ, u + 2 * d + w, v + d, w, h, texWidth, texHeight) // south
            };
        }

        private static float[] face(float ax, float ay, float az, float bx, float by, float bz,
                                    float cx, float cy, float cz, float dx, float dy, float dz,
                                    float u, float v, float uw, float vh, float texWidth, float texHeight) {
            float u0 = u / texWidth, u1 = (u + uw) / texWidth, v0 = v / texHeight, v1 = (v + vh) / texHeight;
            return new float[] {ax, ay, az, u0, v0, bx, by, bz, u1, v0, cx, cy, cz, u1, v1, dx, dy, dz, u0, v1};
        }

        /**
         * No normals are set on any vertex here, unlike Minecraft's cube, which gives each face's
         * vertices that face's normal.
         */
        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {
            for (float[] f : faces) {
                for (int i = 0; i < 4; i++) {
                    int o = i * 5;
                    consumer.addVertex(pose, f[o] / 16f, f[o + 1] / 16f, f[o + 2] / 16f)
                            .setColor(color).setUv(f[o + 3], f[o + 4]).setOverlay(overlay).setLight(light);
                }
            }
        }
    }
}
