package net.drasavio.titans.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.drasavio.titans.entity.ModEntities;
import net.drasavio.titans.entity.client.ChaikaModel;
import net.drasavio.titans.entity.client.ChaikaRenderer;
import net.drasavio.titans.entity.client.HrenModel;
import net.drasavio.titans.entity.client.HrenRenderer;
import net.drasavio.titans.entity.client.SeaBeastModel;
import net.drasavio.titans.entity.client.SeaBeastRenderer;
import net.drasavio.titans.entity.client.TriceratopsModel;
import net.drasavio.titans.entity.client.TriceratopsRenderer;

/**
 * Client-only setup on the mod bus. The layers are registered first, because each renderer bakes
 * its model from the layer named by the model's LAYER_LOCATION.
 */
@Mod.EventBusSubscriber(modid = "titans", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEventBusClientEvents {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SeaBeastModel.LAYER_LOCATION, SeaBeastModel::createBodyLayer);
        event.registerLayerDefinition(ChaikaModel.LAYER_LOCATION, ChaikaModel::createBodyLayer);
        event.registerLayerDefinition(HrenModel.LAYER_LOCATION, HrenModel::createBodyLayer);
        event.registerLayerDefinition(TriceratopsModel.LAYER_LOCATION, TriceratopsModel::createBodyLayer);
    }

    /**
     * The entity types exist only after registration, so this must run after the registry events.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SEABEAST.get(), SeaBeastRenderer::new);
        event.registerEntityRenderer(ModEntities.CHAIKA.get(), ChaikaRenderer::new);
        event.registerEntityRenderer(ModEntities.HREN.get(), HrenRenderer::new);
        event.registerEntityRenderer(ModEntities.TRICERATOPS.get(), TriceratopsRenderer::new);
    }
}
