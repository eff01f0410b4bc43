package net.drasavio.titans.entity.client;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Blank placeholders for the sea beast's missing animation art: each has a length and loops, but
 * has no keyframes, so playing it leaves the model in its rest pose.
 */
public class SeaBeastAnimations {
    public static final AnimationDefinition ANIM_SEA_BEAST_SWIMMING = AnimationDefinition.Builder.withLength(2.0F).looping().build();

    public static final AnimationDefinition STANDING = AnimationDefinition.Builder.withLength(2.0F).looping().build();
}
