// Stand-in for the host (Minecraft 1.21.1 / Forge): a model drawn as one part tree, animated by bone name.
package net.minecraft.client.model;

import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    public HierarchicalModel() {
    }

    public abstract ModelPart root();

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root().render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    /** The part named so anywhere below root() ("root" names root() itself). */
    public Optional<ModelPart> getAnyDescendantWithName(String name) {
        if (name.equals("root")) {
            return Optional.of(root());
        }
        return find(root(), name);
    }

    private static Optional<ModelPart> find(ModelPart part, String name) {
        if (part.hasChild(name)) {
            return Optional.of(part.getChild(name));
        }
        for (ModelPart child : part.children().values()) {
            Optional<ModelPart> found = find(child, name);
            if (found.isPresent()) {
                return found;
            }
        }
        return Optional.empty();
    }

    /** Advances the state to ageInTicks and, if it is running, applies the animation at its elapsed time. */
    protected void animate(AnimationState state, AnimationDefinition definition, float ageInTicks) {
        state.updateTime(ageInTicks, 1f);
        if (state.isStarted()) {
            KeyframeAnimations.animate(this, definition, state.getAccumulatedTime());
        }
    }
}
