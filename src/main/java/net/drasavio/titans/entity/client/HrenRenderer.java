/*
 * Client renderer that pairs the hren entity with HrenModel baked from its registered layer and
 * one fixed texture.
 */
package net.drasavio.titans.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.drasavio.titans.entity.custom.HrenEntity;

/**
 * Draws the hren with HrenModel at its natural size.
 */
public class HrenRenderer extends MobRenderer<HrenEntity, HrenModel<HrenEntity>> {
    public HrenRenderer(EntityRendererProvider.Context pContext) {
        // 0.3f is the shadow radius in blocks.
        super(pContext, new HrenModel<>(pContext.bakeLayer(HrenModel.LAYER_LOCATION)), 0.3f);
    }

    @Override
    public ResourceLocation getTextureLocation(HrenEntity pEntity) {
        // Every hren uses this one texture.
        return ResourceLocation.fromNamespaceAndPath("titans", "textures/entity/hren.png");
    }
}
