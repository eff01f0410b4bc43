/*
 * Client renderer that pairs the gull entity with ChaikaModel baked from its registered layer and
 * one fixed texture.
 */
package net.drasavio.titans.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.drasavio.titans.entity.custom.ChaikaEntity;

/**
 * Draws the gull with ChaikaModel at its natural size.
 */
public class ChaikaRenderer extends MobRenderer<ChaikaEntity, ChaikaModel<ChaikaEntity>> {
    public ChaikaRenderer(EntityRendererProvider.Context pContext) {
        // 0.4f is the shadow radius in blocks.
        super(pContext, new ChaikaModel<>(pContext.bakeLayer(ChaikaModel.LAYER_LOCATION)), 0.4f);
    }

    @Override
    public ResourceLocation getTextureLocation(ChaikaEntity pEntity) {
        // The same texture for every gull, whatever its state or age.
        return ResourceLocation.fromNamespaceAndPath("titans", "textures/entity/chaika.png");
    }
}
