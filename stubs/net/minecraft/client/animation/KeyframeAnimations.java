// Stand-in for the host (Minecraft 1.21.1 / Forge): applies an animation to a model's parts at a given time.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

public final class KeyframeAnimations {
    private KeyframeAnimations() {
    }

    /**
     * Adds each channel's value at elapsedMillis to its bone: rotation and position are added,
     * scale multiplies. Looping animations wrap around their length; others hold the last frame.
     */
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis) {
        float seconds = elapsedMillis / 1000f;
        float length = definition.lengthInSeconds();
        if (length > 0f) {
            seconds = definition.looping() ? seconds % length : Math.min(seconds, length);
        }
        for (Map.Entry<String, List<AnimationChannel>> bone : definition.boneAnimations().entrySet()) {
            Optional<ModelPart> part = model.getAnyDescendantWithName(bone.getKey());
            if (part.isEmpty()) {
                continue;
            }
            ModelPart p = part.get();
            for (AnimationChannel channel : bone.getValue()) {
                float[] v = channel.valueAt(seconds);
                if (v == null) {
                    continue;
                }
                switch (channel.target()) {
                    case ROTATION -> {
                        p.xRot += v[0];
                        p.yRot += v[1];
                        p.zRot += v[2];
                    }
                    case POSITION -> {
                        p.x += v[0];
                        p.y += v[1];
                        p.z += v[2];
                    }
                    case SCALE -> {
                        p.xScale *= v[0];
                        p.yScale *= v[1];
                        p.zScale *= v[2];
                    }
                }
            }
        }
    }

}
