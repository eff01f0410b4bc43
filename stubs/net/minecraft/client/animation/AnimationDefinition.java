// Stand-in for the host (Minecraft 1.21.1 / Forge): a keyframed animation, its length and its channels per bone.
package net.minecraft.client.animation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AnimationDefinition {
    private final float lengthInSeconds;
    private final boolean looping;
    private final Map<String, List<AnimationChannel>> boneAnimations;

    private AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
        this.lengthInSeconds = lengthInSeconds;
        this.looping = looping;
        this.boneAnimations = boneAnimations;
    }

    public float lengthInSeconds() {
        return lengthInSeconds;
    }

    public boolean looping() {
        return looping;
    }

    /** Bone name -> its channels (unmodifiable). */
    public Map<String, List<AnimationChannel>> boneAnimations() {
        return boneAnimations;
    }

    public static final class Builder {
        private final float length;
        private boolean looping;
        private final Map<String, List<AnimationChannel>> bones = new LinkedHashMap<>();

        private Builder(float length) {
            this.length = length;
        }

        public static Builder withLength(float lengthInSeconds) {
            return new Builder(lengthInSeconds);
        }

        public Builder looping() {
            this.looping = true;
            return this;
        }

        public AnimationDefinition build() {
            Map<String, List<AnimationChannel>> copy = new LinkedHashMap<>();
            bones.forEach((bone, channels) -> copy.put(bone, List.copyOf(channels)));
            return new AnimationDefinition(length, looping, Collections.unmodifiableMap(copy));
        }
    }
}
