/*
 * Checks what using a barrel does to the weather, depending on the block under it. clickBarrelOn
 * places four brown-water pools, a base block and the barrel, then uses the barrel with an empty
 * hand while System.err is captured. The tests assert on both the world changes and the logged
 * text.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.drasavio.titans.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BarrelWeatherTest {
    private final MinecraftServer server = TestWorld.server();
    private final ServerLevel level = server.overworld();
    // Player in chunk (0, 0): the area is chunks -2..2. The last pool is in chunk (3, 0), loaded but outside.
    private final BlockPos[] pools = {new BlockPos(5, 60, 9), new BlockPos(-20, 50, 33),
            new BlockPos(40, 70, -30), new BlockPos(60, 60, 5)};

    /** Right-clicks a barrel at (8, 64, 12) standing on the block; returns the log. */
    private String clickBarrelOn(Block below) {
        ServerPlayer player = TestWorld.player(level, 8.5, 64, 8.5);
        // Worked chunk math: (5,9) is chunk (0,0); (-20,33) is chunk (-2,2); (40,-30) is chunk
        // (2,-2), so all three lie in the area; (60,5) is chunk (3,0), outside it.
        for (BlockPos pool : pools) {
            // Every call refills each pool with brown water, so each test starts from the same
            // pools.
            level.setBlockAndUpdate(pool, ModBlocks.BROWN_WATER.get().defaultBlockState());
        }
        BlockPos barrel = new BlockPos(8, 64, 12);
        // The base block is placed first, because it is the block the barrel reads when it is
        // used.
        level.setBlockAndUpdate(barrel.below(), below.defaultBlockState());
        level.setBlockAndUpdate(barrel, Blocks.BARREL.defaultBlockState());
        // The real stream is saved so it can be put back after capturing.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each write reaches the buffer before it is turned into a string.
        System.setErr(new PrintStream(log, true));
        try {
            // An empty hand hitting the centre of the barrel's top face counts as a plain use of
            // the block.
            player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atCenterOf(barrel), Direction.UP, barrel, false));
        } finally {
            // Restoring in finally keeps a failing click from leaving System.err redirected for
            // later tests.
            System.setErr(err);
        }
        return log.toString();
    }

    private boolean iced(BlockPos pool) {
        // Ice is expected one block above the pool, not in the pool itself.
        return level.getBlockState(pool.above()).is(Blocks.ICE);
    }

    @Test
    void barrelOnBlueBlockStartsStormAndFreezesBrownWater() {
        String log = clickBarrelOn(ModBlocks.BLUE_BLOCK.get());
        assertTrue(level.isRaining() && level.isThundering());
        // 6000 ticks is five minutes at 20 ticks per second.
        assertEquals(6000, level.getThunderTime());
        assertTrue(iced(pools[0]) && iced(pools[1]) && iced(pools[2]));
        // The pool in chunk (3,0) lies outside the area, so nothing forms above it.
        assertTrue(level.getBlockState(pools[3].above()).isAir());
        // 25 chunks is the 5 by 5 square from -2 to 2 on each axis.
        assertTrue(log.contains("Frozen 3 brown water blocks across 25 chunks"), log);
    }

    @Test
    void barrelOnStoneOnlyLogsTheBlock() {
        String log = clickBarrelOn(Blocks.STONE);
        assertFalse(level.isRaining() || level.isThundering());
        for (BlockPos pool : pools) {
            assertTrue(level.getBlockState(pool.above()).isAir());
        }
        // The message names the block by its translation key.
        assertTrue(log.contains("NOT on blue block (found: block.minecraft.stone)"), log);
    }
}
