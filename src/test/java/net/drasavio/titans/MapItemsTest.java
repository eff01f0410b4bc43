/*
 * Covers five structure maps. Used by a survival player, each becomes a filled map, scale 2, with
 * a red X at the centre of its own structure and a name built from its filled key. A failed search
 * keeps the map and sends a not_found message. The helpers register and place structures in a
 * TestWorld level, build each item from its "<name>_map" registry id, and use it through the
 * player's game mode.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class MapItemsTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Each name is both a titans structure id and the prefix of its map item id.
     */
    private static final List<String> NAMES = List.of("lost_ship", "lost_house", "lighthouse", "bunker", "mountain");

    private static ItemStack map(String name) {
        // E.g. "bunker" gives a stack of titans:bunker_map.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("titans", name + "_map")));
    }

    private static void place(ServerLevel level, String name, int x, int z) {
        // The box spans 17 blocks across on x and z (centre ± 8) and y 60 to 70, centred on (x,
        // z), which is where the mark is expected.
        level.placeStructure(level.registerStructure(ResourceLocation.fromNamespaceAndPath("titans", name)),
                new BoundingBox(x - 8, 60, z - 8, x + 8, 70, z + 8));
    }

    private static InteractionResult use(ServerPlayer player, ItemStack stack) {
        player.setItemInHand(HAND, stack);
        // Returns only the result; callers read the hand again, because the held stack may have
        // been replaced.
        return player.gameMode.useItem(player, player.serverLevel(), stack, HAND);
    }

    @Test
    void eachMapTurnsIntoAFilledMapMarkedAtItsOwnStructure() {
        ServerLevel level = TestWorld.server().overworld();
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        // The pre-increment places the structures at x 350, 400, 450, 500 and 550, all at z 200.
        int x = 300;
        for (String name : NAMES) {
            place(level, name, x += 50, 200);
        }
        // Resetting to 300 lets the second loop work out the same x values in the same order.
        x = 300;
        for (String name : NAMES) {
            assertEquals(InteractionResult.SUCCESS, use(player, map(name)));
            ItemStack map = player.getItemInHand(HAND);
            // The name is passed as the assertion message, so a failure shows which map broke.
            assertTrue(map.is(Items.FILLED_MAP), name);
            assertEquals(2, MapItem.getSavedData(map, level).scale);
            // The structure mark is stored under the decoration key "+".
            var mark = MapDecorations.of(map).decorations().get("+");
            assertEquals("minecraft:red_x", mark.type().value().assetId().toString());
            // The mark's x must equal the structure's centre, e.g. 350 for lost_ship.
            assertEquals(x += 50, mark.x(), name);
            assertEquals(200, mark.z());
            assertEquals("item.titans." + name + "_map.filled", map.get(DataComponents.CUSTOM_NAME).getString());
        }
        // A stack that stays (creative, or two maps) puts the map in the inventory.
        player.setGameMode(GameType.CREATIVE);
        // In creative the held map must stay in the hand while the filled map goes to inventory
        // slot 1.
        Item bunker = map("bunker").getItem();
        assertEquals(InteractionResult.SUCCESS, use(player, new ItemStack(bunker)));
        assertTrue(player.getItemInHand(HAND).is(bunker));
        assertTrue(player.getInventory().getItem(1).is(Items.FILLED_MAP));
        // Called directly on a client level, use must also report SUCCESS.
        assertEquals(InteractionResult.SUCCESS,
                bunker.use(new ClientLevel(), player, HAND).getResult());
    }

    @Test
    void unregisteredOrOutOfRangeStructureFailsAndKeepsTheMap() {
        ServerLevel level = TestWorld.server().overworld();
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        // Only mountain is placed by this test, at x 1700, far from the player at the origin;
        // bunker gets no structure here.
        place(level, "mountain", 1700, 0);
        for (String name : List.of("bunker", "mountain")) {
            ItemStack stack = map(name);
            assertEquals(InteractionResult.FAIL, use(player, stack));
            // assertSame with count 1 shows that the very same stack is still in hand and nothing
            // was used up.
            assertSame(stack, player.getItemInHand(HAND));
            assertEquals(1, stack.getCount());
            // The newest chat message must be that map's not_found key.
            assertEquals("item.titans." + name + "_map.not_found",
                    player.getMessages().get(player.getMessages().size() - 1).getString());
        }
    }
}
