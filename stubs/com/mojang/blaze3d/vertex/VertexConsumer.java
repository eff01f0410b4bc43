// Stand-in for the host (Minecraft 1.21.1 / Forge): sink for the vertices a model writes.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** Starts a vertex at (x, y, z); the setters below describe the last vertex added. */
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int argb);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int light);

    /** Adds the point (x, y, z) moved through the given pose. */
    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        float[] p = pose.transform(x, y, z);
        return addVertex(p[0], p[1], p[2]);
    }
}
