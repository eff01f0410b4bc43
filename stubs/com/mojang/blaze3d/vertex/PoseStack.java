// Stand-in for the host (Minecraft 1.21.1 / Forge): stack of 4x4 transforms used while rendering.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(Pose.identity()));
    }

    public void pushPose() {
        poses.push(new Pose(poses.peek().matrix.clone()));
    }

    public void popPose() {
        if (poses.size() == 1) {
            throw new IllegalStateException("popPose without pushPose");
        }
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    /** True when only the base pose is left, i.e. every push was popped. */
    public boolean clear() {
        return poses.size() == 1;
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        float[] t = Pose.identity();
        t[3] = x;
        t[7] = y;
        t[11] = z;
        last().multiply(t);
    }

    public void scale(float x, float y, float z) {
        float[] s = Pose.identity();
        s[0] = x;
        s[5] = y;
        s[10] = z;
        last().multiply(s);
    }

    /** Rotations in radians about the local axes. */
    public void rotateX(float rad) {
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        float[] r = Pose.identity();
        r[5] = c; r[6] = -s;
        r[9] = s; r[10] = c;
        last().multiply(r);
    }

    public void rotateY(float rad) {
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        float[] r = Pose.identity();
        r[0] = c; r[2] = s;
        r[8] = -s; r[10] = c;
        last().multiply(r);
    }

    public void rotateZ(float rad) {
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        float[] r = Pose.identity();
        r[0] = c; r[1] = -s;
        r[4] = s; r[5] = c;
        last().multiply(r);
    }

    /** One entry of the stack: a row-major 4x4 affine matrix. */
    public static final class Pose {
        private final float[] matrix;

        Pose(float[] matrix) {
            this.matrix = matrix;
        }

        static float[] identity() {
            float[] m = new float[16];
            m[0] = m[5] = m[10] = m[15] = 1f;
            return m;
        }

        /** this = this * other */
        void multiply(float[] other) {
            float[] out = new float[16];
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 4; col++) {
                    float sum = 0f;
                    for (int k = 0; k < 4; k++) {
                        sum += matrix[row * 4 + k] * other[k * 4 + col];
                    }
                    out[row * 4 + col] = sum;
                }
            }
            System.arraycopy(out, 0, matrix, 0, 16);
        }

        /** The point (x, y, z) moved through this pose. */
        public float[] transform(float x, float y, float z) {
            float[] m = matrix;
            return new float[] {
                    m[0] * x + m[1] * y + m[2] * z + m[3],
                    m[4] * x + m[5] * y + m[6] * z + m[7],
                    m[8] * x + m[9] * y + m[10] * z + m[11]
            };
        }
    }
}
