// Stand-in for the host (Minecraft 1.21.1 / Forge): one keyframe, a time in seconds and an x/y/z value.
package net.minecraft.client.animation;

public final class Keyframe {
    private final float timestamp;
    private final float[] target;
    private final AnimationChannel.Interpolation interpolation;

    public Keyframe(float timestamp, float[] target, AnimationChannel.Interpolation interpolation) {
        this.timestamp = timestamp;
        this.target = target.clone();
        this.interpolation = interpolation;
    }

    public float timestamp() {
        return timestamp;
    }

    public float[] target() {
        return target.clone();
    }

    public AnimationChannel.Interpolation interpolation() {
        return interpolation;
    }
}
