/*
 * Declares the mod's fluid registry under the titans namespace and queues a source and a flowing
 * fluid for both purple water and brown water. No fluid object exists until register hands this
 * deferred register to the mod event bus. After that, each RegistryObject resolves to its
 * registered fluid.
 */
package net.drasavio.titans.fluid;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {

    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "titans");

    /**
     * The bucket items in ModItems point at the source entries, because emptying a bucket places a
     * source block.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_PURPLE_WATER = FLUIDS.register("purple_water_source",
            () -> new PurpleWaterFluid.Source());

    public static final RegistryObject<FlowingFluid> FLOWING_PURPLE_WATER = FLUIDS.register("purple_water_flowing",
            () -> new PurpleWaterFluid.Flowing());

    public static final RegistryObject<FlowingFluid> SOURCE_BROWN_WATER = FLUIDS.register("brown_water_source",
            () -> new BrownWaterFluid.Source());

    public static final RegistryObject<FlowingFluid> FLOWING_BROWN_WATER = FLUIDS.register("brown_water_flowing",
            () -> new BrownWaterFluid.Flowing());

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
