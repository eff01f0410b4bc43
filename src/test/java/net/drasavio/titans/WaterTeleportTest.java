/*
 * Tests of teleporting a submerged player between brown and purple water. A player kept in a brown
 * pool without gravity is moved to the nearest sampled purple block at least 10 blocks away,
 * landing one block above it. A cooldown of 1200 ticks is then kept in the player's persistent
 * data, and when it runs out the player goes back to brown water the same way.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.drasavio.titans.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WaterTeleportTest {
    private final MinecraftServer server = TestWorld.server();
    private final ServerLevel level = server.overworld();

    /** A 7x7x7 brown pool around (0, 60, 0) and a hovering player in its middle. */
    private ServerPlayer inBrownPool() {
        // The pool spans y 57 to 63; with no gravity the player stays at y 60 until it is
        // teleported.
        TestWorld.fill(level, -3, 57, -3, 3, 63, 3, ModBlocks.BROWN_WATER.get());
        ServerPlayer player = TestWorld.player(level, 0.5, 60, 0.5);
        player.setNoGravity(true);
        return player;
    }

    private long cooldown(ServerPlayer player) {
        // getLong gives 0 when the key is absent, so 0 means no cooldown was ever set.
        return player.getPersistentData().getLong("WaterTeleportCooldown");
    }

    @Test
    void roundTripWithCooldown() {
        ServerPlayer player = inBrownPool();
        TestWorld.fill(level, 37, 57, -3, 43, 63, 3, ModBlocks.PURPLE_WATER.get());
        // A single air block at (2, 62, 2) is enough to keep the player from counting as
        // submerged.
        level.setBlockAndUpdate(new BlockPos(2, 62, 2), Blocks.AIR.defaultBlockState());
        TestWorld.tick(server, 2);
        assertEquals(new Vec3(0.5, 60, 0.5), player.position(), "air in the 5x4x5 box: not submerged");

        level.setBlockAndUpdate(new BlockPos(2, 62, 2), ModBlocks.BROWN_WATER.get().defaultBlockState());
        // With the pool full again the player is moved within 3 ticks, one block above the purple
        // block (38, 60, 0).
        TestWorld.tick(server, 3);
        // Nearest sampled purple block is (38, 60, 0).
        assertEquals(new Vec3(38.5, 61, 0.5), player.position());
        assertEquals(level.getGameTime() + 1200, cooldown(player));

        // Put back into the purple pool, which spans x 37 to 43, while the cooldown is still
        // running.
        player.moveTo(40.5, 60, 0.5);
        TestWorld.tick(server, 1190);
        assertEquals(new Vec3(40.5, 60, 0.5), player.position(), "on cooldown in purple water");
        // 1190 ticks is still inside the 1200-tick cooldown; 12 more ticks pass it, and the player
        // returns to brown water.
        TestWorld.tick(server, 12);
        // Nearest sampled brown block from (40, 60, 0) is (2, 60, 0).
        assertEquals(new Vec3(2.5, 61, 0.5), player.position());
        assertEquals(level.getGameTime() + 1200, cooldown(player));
    }

    @Test
    void deepPoolsKeepTheArrivingPlayer() {
        ServerPlayer player = inBrownPool();
        TestWorld.fill(level, -3, 64, -3, 3, 65, 3, ModBlocks.BROWN_WATER.get());
        // The purple water begins right next to the brown pool at x 4, only 4 blocks from the
        // player.
        TestWorld.fill(level, 4, 57, -3, 20, 65, 3, ModBlocks.PURPLE_WATER.get());
        TestWorld.tick(server, 5);
        // (4, 60, 0) is too close; (10, 60, 0) is the nearest at 10 blocks, deep in purple water.
        assertEquals(new Vec3(10.5, 61, 0.5), player.position());
        TestWorld.tick(server, 1205);
        // The brown pool now reaches y 65, so the player arriving at y 62 is kept there and not
        // sent straight back.
        assertEquals(new Vec3(0.5, 62, 0.5), player.position(), "back deep in brown water, and kept there");
    }

    @Test
    void purpleWaterTooCloseMovesNobody() {
        ServerPlayer player = inBrownPool();
        // A single purple block 6 blocks away, inside the 10-block minimum, is the only purple
        // water.
        level.setBlockAndUpdate(new BlockPos(6, 60, 0), ModBlocks.PURPLE_WATER.get().defaultBlockState());
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            TestWorld.tick(server, 3);
        } finally {
            System.setErr(err);
        }
        assertEquals(new Vec3(0.5, 60, 0.5), player.position());
        // No teleport means no cooldown is written, and an error is printed to System.err instead.
        assertEquals(0, cooldown(player));
        assertTrue(log.toString().contains("No purple water found at least 10 blocks away"), log::toString);
    }
}
