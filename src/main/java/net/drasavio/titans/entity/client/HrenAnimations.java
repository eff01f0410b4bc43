package net.drasavio.titans.entity.client;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Blank placeholders for the hren's missing animation art: each has a length and loops, but has
 * no keyframes, so playing it leaves the model in its rest pose.
 */
public class HrenAnimations {
    public static final AnimationDefinition attack = AnimationDefinition.Builder.withLength(0.5F).looping().build();

    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.0F).looping().build();

    public static final AnimationDefinition stay = AnimationDefinition.Builder.withLength(2.0F).looping().build();
}
