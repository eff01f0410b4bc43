// Stand-in for the host (Minecraft 1.21.1 / Forge): hands out one vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** Keeps every vertex written, per render type, so it can be counted and measured. */
    class BufferSource implements MultiBufferSource {
        /**
         * Unlike Minecraft's BufferSource, nothing is drawn or flushed and there is no endBatch:
         * each render type's Recorder keeps its vertices for the life of this object.
         */
        private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

        @Override
        public Recorder getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, t -> new Recorder());
        }

        public int vertexCount() {
            return buffers.values().stream().mapToInt(Recorder::vertexCount).sum();
        }

        /** {minX, minY, minZ, maxX, maxY, maxZ} over all vertices, or null when none. */
        public float[] bounds() {
            float[] b = null;
            for (Recorder r : buffers.values()) {
                for (Recorder.Vertex v : r.vertices()) {
                    if (b == null) {
                        b = new float[] {v.x(), v.y(), v.z(), v.x(), v.y(), v.z()};
                    } else {
                        b[0] = Math.min(b[0], v.x()); b[1] = Math.min(b[1], v.y()); b[2] = Math.min(b[2], v.z());
                        b[3] = Math.max(b[3], v.x()); b[4] = Math.max(b[4], v.y()); b[5] = Math.max(b[5], v.z());
                    }
                }
            }
            return b;
        }
    }

    /** A vertex consumer that records what it is given. */
    class Recorder implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new Vertex(x, y, z));
            return this;
        }

        @Override
        public VertexConsumer setColor(int argb) {
            last().color = argb;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            last().u = u;
            last().v = v;
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            last().overlay = overlay;
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            last().light = light;
            return this;
        }

        private Vertex last() {
            if (vertices.isEmpty()) {
                throw new IllegalStateException("no vertex started");
            }
            return vertices.get(vertices.size() - 1);
        }

        public List<Vertex> vertices() {
            return Collections.unmodifiableList(vertices);
        }

        public int vertexCount() {
            return vertices.size();
        }

        public static final class Vertex {
            private final float x, y, z;
            private int color = -1;
            private float u, v;
            private int overlay, light;

            Vertex(float x, float y, float z) {
                this.x = x;
                this.y = y;
                this.z = z;
            }

            public float x() { return x; }
            public float y() { return y; }
            public float z() { return z; }
        }
    }
}
