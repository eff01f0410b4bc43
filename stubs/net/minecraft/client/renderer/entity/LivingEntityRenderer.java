// Stand-in for the host (Minecraft 1.21.1 / Forge): draws a living entity through its model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M getModel() {
        return model;
    }

    /**
     * Turns by the body yaw, flips into model space (y down, 16 units a block, origin 24 units
     * above the feet), poses the model from the entity and draws it with the entity's texture.
     */
    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        model.young = entity.isBaby();
        poseStack.rotateY((180f - entity.yBodyRot) * ((float) Math.PI / 180f));
        poseStack.scale(-1f, -1f, 1f);
        poseStack.translate(0f, -1.501f, 0f);
        float ageInTicks = entity.tickCount + partialTicks;
        float netHeadYaw = wrapDegrees(entity.yHeadRot - entity.yBodyRot);
        model.setupAnim(entity, 0f, 0f, ageInTicks, netHeadYaw, entity.getXRot());
        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))),
                packedLight, 0, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static float wrapDegrees(float degrees) {
        float d = degrees % 360f;
        if (d >= 180f) {
            d -= 360f;
        }
        if (d < -180f) {
            d += 360f;
        }
        return d;
    }
}
