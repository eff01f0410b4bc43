/*
 * Uses items on one stone block through the server player's game mode, checking that the three
 * spawn eggs spawn their entity and that the purple and brown water buckets place their fluid. The
 * level and player come from TestWorld for each test instance. useOnStone resets the target block
 * and the space above before every use, so an earlier placement cannot block a later one.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.drasavio.titans.block.ModBlocks;
import net.drasavio.titans.entity.custom.*;
import net.drasavio.titans.fluid.ModFluids;
import net.drasavio.titans.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EggsAndBucketsTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Items act on the top face of this block, so their results appear at STONE.above(), which is
     * (0, 64, 0).
     */
    private static final BlockPos STONE = new BlockPos(0, 63, 0);
    private final ServerLevel level = TestWorld.server().overworld();
    /**
     * The player stands a few blocks from the target, at (3, 64, 3).
     */
    private final ServerPlayer player = TestWorld.player(level, 3, 64, 3);

    private ItemStack useOnStone(Item item, int count) {
        // Only blocks are reset here; entities spawned by earlier calls stay in the level.
        level.setBlockAndUpdate(STONE, Blocks.STONE.defaultBlockState());
        // Clearing the block above removes a fluid placed by an earlier bucket, so the next bucket
        // has room.
        level.setBlockAndUpdate(STONE.above(), Blocks.AIR.defaultBlockState());
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(HAND, stack);
        // Simulates a click on the centre of the stone's upper face; false marks the hit as not
        // inside the block.
        player.gameMode.useItemOn(player, level, stack, HAND,
                new BlockHitResult(Vec3.atCenterOf(STONE), Direction.UP, STONE, false));
        // Returns whatever the hand now holds, which may be a new stack, e.g. an empty bucket in
        // place of a filled one.
        return player.getItemInHand(HAND);
    }

    @Test
    void eggsSpawnTheirEntity() {
        List<Item> eggs = List.of(ModItems.TRICERATOPS_SPAWN_EGG.get(), ModItems.SEA_BEAST_SPAWN_EGG.get(),
                ModItems.CHAIKA_SPAWN_EGG.get());
        List<Class<?>> types = List.of(TriceratopsEntity.class, SeaBeastEntity.class, ChaikaEntity.class);
        for (int i = 0; i < 3; i++) {
            // Two eggs go in and one is left, so each use by this player uses up one egg.
            assertEquals(1, useOnStone(eggs.get(i), 2).getCount());
            // Entities pile up across loop passes, so after egg i there are i + 1 besides the
            // player, and the test expects the newest one at index i.
            List<Entity> spawned = level.getAllEntities().stream().filter(e -> e != player).toList();
            assertEquals(i + 1, spawned.size());
            assertEquals(types.get(i), spawned.get(i).getClass());
            // Each entity must stand on the block above the clicked stone.
            assertEquals(STONE.above(), spawned.get(i).blockPosition());
        }
    }

    @Test
    void bucketsPlaceTheirWater() {
        // Emptying the bucket must leave a plain vanilla bucket in the hand.
        assertTrue(useOnStone(ModItems.PURPLE_WATER_BUCKET.get(), 1).is(Items.BUCKET));
        assertEquals(ModBlocks.PURPLE_WATER.get(), level.getBlockState(STONE.above()).getBlock());
        var purple = level.getFluidState(STONE.above());
        // A source block with amount 8 is a full block of fluid.
        assertTrue(purple.isSource() && purple.getAmount() == 8);
        var type = purple.getType();
        // The placed source must count as the same fluid as the flowing purple water, and must not
        // match brown water or vanilla water.
        assertTrue(type.isSame(ModFluids.FLOWING_PURPLE_WATER.get()));
        assertFalse(type.isSame(ModFluids.SOURCE_BROWN_WATER.get()) || type.isSame(Fluids.WATER));

        // useOnStone turns the purple water above back into air first, so the brown water lands on
        // the same spot.
        assertTrue(useOnStone(ModItems.BROWN_WATER_BUCKET.get(), 1).is(Items.BUCKET));
        assertEquals(ModBlocks.BROWN_WATER.get(), level.getBlockState(STONE.above()).getBlock());
        assertTrue(level.getFluidState(STONE.above()).is(ModFluids.SOURCE_BROWN_WATER.get()));
        // The flowing brown water must also give back the brown bucket.
        assertEquals(ModItems.BROWN_WATER_BUCKET.get(), ModFluids.FLOWING_BROWN_WATER.get().getBucket());
    }
}
