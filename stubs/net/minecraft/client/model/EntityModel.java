// Stand-in for the host (Minecraft 1.21.1 / Forge): base of entity models: pose from the entity, then draw.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public float attackTime;
    public boolean young;

    protected EntityModel() {
    }

    /** Sets the parts' pose for this frame. Angles in degrees, ageInTicks = tickCount + partial tick. */
    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color);
}
