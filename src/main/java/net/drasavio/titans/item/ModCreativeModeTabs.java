/*
 * Builds three creative-inventory tabs in the titans namespace, each with a lazy icon, a
 * translated title and a fixed list of block and item entries. The tabs read blocks from ModBlocks
 * and items from ModItems only inside suppliers and display callbacks. Those run once registries
 * are populated, so register must be called on the mod event bus before tab registration fires.
 * The spawn eggs and fluid buckets from ModItems are not listed in any of these three tabs.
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

public class ModCreativeModeTabs {

    /**
     * Tabs registered here get ids such as titans:egoriks_tab, and these ids are what the game
     * stores and sorts by.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "titans");

    /**
     * The icon is wrapped in its own supplier, so the item is looked up when the tab is drawn, not
     * while this class initialises and before items exist.
     */
    public static final RegistryObject<CreativeModeTab> EGORIKS_TAB = CREATIVE_MODE_TABS.register("egoriks_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.EGORIKS.get()))
                    .title(Component.translatable("creativetab.titans.egoriks"))
                    .displayItems((itemDisplayParametres, output) -> {
                        // Entries appear in the tab in exactly this call order: blocks first, then
                        // the raw and refined material, then the tools, then the armor from head
                        // to feet.
                        output.accept(ModBlocks.EGORIKS_BLOCK.get());
                        output.accept(ModBlocks.RAW_EGORIKS_BLOCK.get());
                        output.accept(ModBlocks.EGORIKS_ORE.get());
                        output.accept(ModBlocks.EGORIKS_DEEPSLATE_ORE.get());
                        output.accept(ModItems.EGORIKS.get());
                        output.accept(ModItems.RAW_EGORIKS.get());
                        output.accept(ModItems.EGORIKS_SWORD.get());
                        output.accept(ModItems.EGORIKS_PICKAXE.get());
                        output.accept(ModItems.EGORIKS_SHOVEL.get());
                        output.accept(ModItems.EGORIKS_AXE.get());
                        output.accept(ModItems.EGORIKS_HOE.get());
                        output.accept(ModItems.EGORIKS_HELMET.get());
                        output.accept(ModItems.EGORIKS_CHESTPLATE.get());
                        output.accept(ModItems.EGORIKS_LEGGINGS.get());
                        output.accept(ModItems.EGORIKS_BOOTS.get());
                    }).build()
    );

    /**
     * Unlike the Egoriks tab, this one uses a block as its icon and mixes decorative bricks and
     * the blue blocks in with the Maxis gear.
     */
    public static final RegistryObject<CreativeModeTab> MAXIS_TAB = CREATIVE_MODE_TABS.register("maxis_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModBlocks.MAXIS_BLOCK.get()))
                    .title(Component.translatable("creativetab.titans.maxis"))
                    .displayItems((itemDisplayParametres, output) -> {
                        // Calling get() here is only valid after the block and item registries are
                        // filled, which holds because Minecraft runs this callback when it builds
                        // the tab contents.
                        output.accept(ModBlocks.MAXIS_BLOCK.get());
                        output.accept(ModItems.MAXIS.get());
                        output.accept(ModBlocks.WHITE_BRICKS.get());
                        output.accept(ModBlocks.WHITE_STONE_BRICKS.get());
                        output.accept(ModBlocks.BLUE_BLOCK.get());
                        output.accept(ModBlocks.BLUE_BLOCK_KEY.get());
                        output.accept(ModItems.MAXIS_HELMET.get());
                        output.accept(ModItems.MAXIS_CHESTPLATE.get());
                        output.accept(ModItems.MAXIS_LEGGINGS.get());
                        output.accept(ModItems.MAXIS_BOOTS.get());
                        output.accept(ModItems.MAXIS_SWORD.get());
                        output.accept(ModItems.MAXIS_PICKAXE.get());
                        output.accept(ModItems.MAXIS_SHOVEL.get());
                        output.accept(ModItems.MAXIS_AXE.get());
                        output.accept(ModItems.MAXIS_HOE.get());
                    }).build()
    );

    /**
     * Its title reuses the nutro translation key and its icon is the nutro item, even though the
     * field and id are named for titans.
     */
    public static final RegistryObject<CreativeModeTab> TITANS_TAB = CREATIVE_MODE_TABS.register("titans_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.NUTRO.get()))
                    .title(Component.translatable("creativetab.titans.nutro"))
                    .displayItems((itemDisplayParametres, output) -> {
                        output.accept(ModBlocks.GROWTH_CHAMBER.get());
                        output.accept(ModItems.NUTRO.get());
                        output.accept(ModItems.TITANS_KEY.get());
                        output.accept(ModItems.LOST_HOUSE_MAP.get());
                        output.accept(ModItems.LOST_SHIP_MAP.get());
                        output.accept(ModItems.LIGHTHOUSE_MAP.get());
                        output.accept(ModItems.BUNKER_MAP.get());
                        output.accept(ModItems.MOUNTAIN_MAP.get());
                        output.accept(ModItems.MAXIS_UPGRADE_SMITHING_TEMPLATE.get());
                    }).build()
    );

    /**
     * Must receive the mod event bus, not the game bus; otherwise none of the three tabs is ever
     * registered and get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
