/*
 * Client renderer that pairs the triceratops entity with its baked TriceratopsModel layer and one
 * texture.
 */
package net.drasavio.titans.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.drasavio.titans.entity.custom.TriceratopsEntity;

/**
 * Draws the triceratops with its placeholder TriceratopsModel.
 */
public class TriceratopsRenderer extends MobRenderer<TriceratopsEntity, TriceratopsModel<TriceratopsEntity>> {
    public TriceratopsRenderer(EntityRendererProvider.Context pContext) {
        // 0.9f is the shadow radius, wider than the other mobs' to match the larger body.
        super(pContext, new TriceratopsModel<>(pContext.bakeLayer(TriceratopsModel.LAYER_LOCATION)), 0.9f);
    }

    @Override
    public ResourceLocation getTextureLocation(TriceratopsEntity pEntity) {
        // One texture serves every triceratops, adult or young.
        return ResourceLocation.fromNamespaceAndPath("titans", "textures/entity/triceratops.png");
    }
}
