/*
 * Tests of the sea beast's natural spawn around a player standing inside a lost_ship structure.
 * world() builds each test's server, the structure, a stone floor and a rainy night, and ocean()
 * adds a water layer. The first test expects no beast without water, by day, without rain or with
 * the player outside the ship. The second expects exactly one beast 30 to 40 blocks away, and none
 * again after it is discarded.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.drasavio.titans.entity.custom.SeaBeastEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The spawn flag lives for the JVM, so the refusals run before the one spawn. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SeaBeastSpawnTest {
    /**
     * Set by world() rather than by field initializers, so each test builds its own server.
     */
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    /** A stone floor at y 62 around a player standing in a lost_ship start, at night in rain. */
    private void world() {
        server = TestWorld.server();
        level = server.overworld();
        // The structure is placed with a box from -5 to 5 in x and z, so a player at x 20.5 stands
        // outside it.
        level.placeStructure(level.registerStructure(ResourceLocation.parse("titans:lost_ship")),
                new BoundingBox(-5, 40, -5, 5, 90, 5));
        TestWorld.fill(level, -41, 62, -41, 41, 62, 41, Blocks.STONE);
        player = TestWorld.player(level, 0.5, 63, 0.5);
        level.setRaining(true, 100000);
        // Rain lasts 100000 ticks and day time 18000 is night, so both hold for the whole test.
        level.setDayTime(18000);
    }

    private void ocean() {
        TestWorld.fill(level, -41, 63, -41, 41, 63, 41, Blocks.WATER);
    }

    private List<SeaBeastEntity> beasts() {
        // Beasts are searched for up to 100 blocks from the player, well past the 40-block ring.
        return level.getEntitiesOfClass(SeaBeastEntity.class, player.getBoundingBox().inflate(100));
    }

    @Test
    @Order(1)
    void refusesWithoutWaterByDayWithoutRainAndOutsideTheShip() {
        world();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is restored in finally, so a failed tick cannot leave the capture in place
        // for later tests.
        System.setOut(new PrintStream(log, true));
        try {
            TestWorld.tick(server, 20);
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("NO water spawn found"));

        ocean();
        // Each of the three refusals lasts 20 ticks: daylight, then no rain, then the player
        // outside the ship.
        level.setDayTime(1000);
        TestWorld.tick(server, 20);
        level.setDayTime(18000);
        level.setRaining(false, 0);
        TestWorld.tick(server, 20);
        level.setRaining(true, 100000);
        player.teleportTo(20.5, 63, 0.5);
        TestWorld.tick(server, 20);
        assertEquals(0, beasts().size());
    }

    @Test
    @Order(2)
    void spawnsOneBeastInWaterThirtyToFortyBlocksAwayOnce() {
        world();
        ocean();
        TestWorld.tick(server, 20);
        assertEquals(1, beasts().size());
        SeaBeastEntity beast = beasts().get(0);
        // The ring point is rounded to whole blocks, so its distance may stray by up to half a diagonal.
        double dist = Math.hypot(beast.getX() - player.getX(), beast.getZ() - player.getZ());
        // 30 minus half a diagonal (about 0.71) is about 29.29 and 40 plus it is about 40.71, so
        // the bounds leave a little slack.
        assertTrue(dist >= 29.2 && dist <= 40.8, "distance " + dist);

        TestWorld.tick(server, 20);
        // After 20 more ticks it is still that one beast.
        assertEquals(List.of(beast), beasts());
        assertTrue(beast.isInWater());
        beast.discard();
        // 40 ticks after it is discarded no new beast appears, so the spawn happens only once.
        TestWorld.tick(server, 40);
        assertEquals(0, beasts().size());
    }
}
