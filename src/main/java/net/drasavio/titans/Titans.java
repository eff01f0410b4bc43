package net.drasavio.titans;

import net.drasavio.titans.block.ModBlocks;
import net.drasavio.titans.entity.ModEntities;
import net.drasavio.titans.entity.custom.ChaikaEntity;
import net.drasavio.titans.entity.custom.HrenEntity;
import net.drasavio.titans.entity.custom.SeaBeastEntity;
import net.drasavio.titans.entity.custom.TriceratopsEntity;
import net.drasavio.titans.fluid.ModFluids;
import net.drasavio.titans.item.ModCreativeModeTabs;
import net.drasavio.titans.item.ModItems;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. Every deferred register is attached to the mod event bus here, so its
 * entries are created when the registry events fire.
 */
@Mod(Titans.MOD_ID)
public class Titans {
    public static final String MOD_ID = "titans";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public Titans(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModFluids.register(modEventBus);
        ModEntities.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);

        modEventBus.register(this);
    }

    /**
     * Each living entity type needs its attributes before the first one is created.
     */
    @SubscribeEvent
    public void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.TRICERATOPS.get(), TriceratopsEntity.createAttributes().build());
        event.put(ModEntities.SEABEAST.get(), SeaBeastEntity.createAttributes().build());
        event.put(ModEntities.CHAIKA.get(), ChaikaEntity.createAttributes().build());
        event.put(ModEntities.HREN.get(), HrenEntity.createAttributes().build());
    }
}
