/*
 * Registers four entity types under the "titans" namespace through a deferred register. The
 * register collects one supplier per type. Each RegistryObject handle resolves only after
 * register(eventBus) attaches the register to the mod event bus and the registry event fires. Each
 * builder pairs a constructor reference with a mob category and a hitbox width and height in
 * blocks.
 */
package net.drasavio.titans.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.drasavio.titans.entity.custom.ChaikaEntity;
import net.drasavio.titans.entity.custom.HrenEntity;
import net.drasavio.titans.entity.custom.SeaBeastEntity;
import net.drasavio.titans.entity.custom.TriceratopsEntity;

public class ModEntities {
    /**
     * Entries are stored as suppliers, so no EntityType is built at class load; the builders run
     * only when the registry event fires.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "titans");

    public static final RegistryObject<EntityType<TriceratopsEntity>> TRICERATOPS =
            ENTITY_TYPES.register("triceratops", () -> EntityType.Builder.of(TriceratopsEntity::new, MobCategory.CREATURE)
                    .sized(1.5f, 1.5f)
                    .build("triceratops"));

    /**
     * A 5 by 11 block hitbox; the renderer's 3x visual scale is separate and does not change this
     * box.
     */
    public static final RegistryObject<EntityType<SeaBeastEntity>> SEABEAST =
            ENTITY_TYPES.register("seabeast", () -> EntityType.Builder.of(SeaBeastEntity::new, MobCategory.MONSTER)
                    .sized(5f, 11f)
                    .build("seabeast"));


    public static final RegistryObject<EntityType<ChaikaEntity>> CHAIKA =
            ENTITY_TYPES.register("chaika", () -> EntityType.Builder.of(ChaikaEntity::new, MobCategory.MONSTER)
                    .sized(1f, 1f)
                    .build("chaika"));

    /**
     * Unlike the other three, this type sets a client tracking range of 10 chunks and passes the
     * full namespaced id to build instead of a bare path.
     */
    public static final RegistryObject<EntityType<HrenEntity>> HREN = ENTITY_TYPES
            .register("hren", () -> EntityType.Builder.of(HrenEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 0.95f)
                    .clientTrackingRange(10)
                    .build(ResourceLocation.fromNamespaceAndPath("titans", "hren").toString()));


    /**
     * Must be called during mod setup; without it nothing above is registered and every
     * RegistryObject stays unbound.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
