package net.drasavio.titans.entity.client;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Blank placeholders for the gull's missing animation art: each has a length and loops, but has
 * no keyframes, so playing it leaves the model in its rest pose.
 */
public class ChaikaAnimations {
    public static final AnimationDefinition FLY_ATTAK = AnimationDefinition.Builder.withLength(1.0F).looping().build();

    public static final AnimationDefinition FLY = AnimationDefinition.Builder.withLength(1.0F).looping().build();

    public static final AnimationDefinition WALK = AnimationDefinition.Builder.withLength(1.0F).looping().build();

    public static final AnimationDefinition SIT = AnimationDefinition.Builder.withLength(2.0F).looping().build();
}
