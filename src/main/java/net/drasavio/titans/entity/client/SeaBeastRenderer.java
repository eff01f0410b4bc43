/*
 * Renders the sea beast with a SeaBeastModel baked from its layer location, a single fixed texture
 * and a shadow radius of 0.85. Each frame it scales the pose stack by the entity's age before
 * delegating to the standard mob rendering.
 */
package net.drasavio.titans.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.drasavio.titans.entity.custom.SeaBeastEntity;

public class SeaBeastRenderer extends MobRenderer<SeaBeastEntity, SeaBeastModel<SeaBeastEntity>> {
    public SeaBeastRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new SeaBeastModel<>(pContext.bakeLayer(SeaBeastModel.LAYER_LOCATION)), 0.85f);
    }

    @Override
    public ResourceLocation getTextureLocation(SeaBeastEntity pEntity) {
        return ResourceLocation.fromNamespaceAndPath("titans", "textures/entity/seabeast/texture_1.png");
    }

    @Override
    public void render(SeaBeastEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The scale is applied before super.render, so it affects everything that call draws:
        // babies are drawn at 1.5x the model size and adults at 3x.
        if(pEntity.isBaby()) {
            pPoseStack.scale(1.5f, 1.5f, 1.5f);
        } else {
            pPoseStack.scale(3f, 3f, 3f);
        }

        super.render(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

}
