/*
 * Declares two creative-mode tabs in the titans namespace through one deferred register: one lists
 * the mod's items and one lists its blocks. Each tab is built inside a supplier, so its icon,
 * title key and contents are resolved when the register fires on the bus given to register, not
 * when the class loads. The block tab names the item tab through withTabsBefore, which ties their
 * relative order.
 */
package net.drasavio.titans.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.drasavio.titans.block.ModBlocks;

public class ModCreativeModTabs {
    /**
     * Deferred register keyed on Registries.f_279569_ and the titans namespace. Its entries reach
     * the game only after register attaches it to an event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "titans");

    /**
     * The icon supplier makes a fresh ItemStack of EGORIKS each time it runs, so EGORIKS must be
     * registered by then.
     */
    public static final RegistryObject<CreativeModeTab> TITANS_ITEMS_TAB = CREATIVE_MODE_TABS.register("titans_items_tab",
            ()->CreativeModeTab.builder().m_257737_(()-> new ItemStack(ModItems.EGORIKS.get()))
                    .m_257941_(Component.m_237115_("creativetab.titans.titans_item"))
                    .m_257501_((itemDisplayParametres, output) -> {
                        output.m_246326_(ModItems.EGORIKS.get());
                        output.m_246326_(ModItems.RAW_EGORIKS.get());
                        output.m_246326_(ModItems.MAXIS.get());
                        output.m_246326_(ModItems.NUTRO.get());

                        output.m_246326_(ModItems.EGORIKS_SWORD.get());
                        output.m_246326_(ModItems.EGORIKS_PICKAXE.get());
                        output.m_246326_(ModItems.EGORIKS_SHOVEL.get());
                        output.m_246326_(ModItems.EGORIKS_AXE.get());
                        output.m_246326_(ModItems.EGORIKS_HOE.get());

                        output.m_246326_(ModItems.EGORIKS_HELMET.get());
                        output.m_246326_(ModItems.EGORIKS_CHESTPLATE.get());
                        output.m_246326_(ModItems.EGORIKS_LEGGINGS.get());
                        output.m_246326_(ModItems.EGORIKS_BOOTS.get());

                        output.m_246326_(ModItems.MAXIS_SWORD.get());
                        output.m_246326_(ModItems.MAXIS_PICKAXE.get());
                        output.m_246326_(ModItems.MAXIS_SHOVEL.get());
                        output.m_246326_(ModItems.MAXIS_AXE.get());
                        output.m_246326_(ModItems.MAXIS_HOE.get());

                        output.m_246326_(ModItems.MAXIS_HELMET.get());
                        output.m_246326_(ModItems.MAXIS_CHESTPLATE.get());
                        output.m_246326_(ModItems.MAXIS_LEGGINGS.get());
                        output.m_246326_(ModItems.MAXIS_BOOTS.get());

                        output.m_246326_(ModItems.LOST_SHIP_MAP.get());
                        output.m_246326_(ModItems.LIGHTHOUSE_MAP.get());
                        output.m_246326_(ModItems.LOST_HOUSE_MAP.get());
                        output.m_246326_(ModItems.BUNKER_MAP.get());
                        output.m_246326_(ModItems.MOUNTAIN_MAP.get());

                        output.m_246326_(ModItems.TITANS_KEY.get());

                        output.m_246326_(ModItems.MAXIS_UPGRADE_SMITHING_TEMPLATE.get());
                    })
                    .m_257652_());

    /**
     * The icon ItemStack is built from the EGORIKS_BLOCK block itself rather than from an entry in
     * ModItems.
     */
    public static final RegistryObject<CreativeModeTab> TITANS_BLOCKS_TAB = CREATIVE_MODE_TABS.register("titans_blocks_tab",
            ()->CreativeModeTab.builder().m_257737_(()-> new ItemStack(ModBlocks.EGORIKS_BLOCK.get()))
                    .m_257941_(Component.m_237115_("creativetab.titans.titans_block"))
                    .withTabsBefore(ModCreativeModTabs.TITANS_ITEMS_TAB.getId())
                    .m_257501_((itemDisplayParametres, output) -> {

                        // The order is ores first, then storage blocks, then decorative blocks and
                        // the growth chamber. These ten blocks match the ones given loot tables in
                        // the block loot generator.
                        output.m_246326_(ModBlocks.EGORIKS_ORE.get());
                        output.m_246326_(ModBlocks.EGORIKS_DEEPSLATE_ORE.get());
                        output.m_246326_(ModBlocks.EGORIKS_BLOCK.get());
                        output.m_246326_(ModBlocks.RAW_EGORIKS_BLOCK.get());
                        output.m_246326_(ModBlocks.MAXIS_BLOCK.get());

                        output.m_246326_(ModBlocks.WHITE_BRICKS.get());
                        output.m_246326_(ModBlocks.WHITE_STONE_BRICKS.get());
                        output.m_246326_(ModBlocks.BLUE_BLOCK.get());
                        output.m_246326_(ModBlocks.BLUE_BLOCK_KEY.get());
                        output.m_246326_(ModBlocks.GROWTH_CHAMBER.get());

                    })
                    .m_257652_());

    /**
     * Call this with the mod event bus during setup. Until then the tab RegistryObjects hold no
     * value.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
