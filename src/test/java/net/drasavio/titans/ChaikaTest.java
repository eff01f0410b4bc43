/*
 * Runs real server ticks to check the gull end to end: flying, landing, resting and walking,
 * shared anger and when it ends, breeding with cod, swarming over a player, and the rare grab that
 * lifts a player. gull() spawns a seeded gull. until() ticks the server until a condition holds,
 * failing past a tick limit and running a callback after each tick so tests can record heights or
 * positions.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.drasavio.titans.entity.ModEntities;
import net.drasavio.titans.entity.custom.ChaikaEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ChaikaTest {
    private final MinecraftServer server = TestWorld.server();
    private final ServerLevel level = server.overworld();

    private ChaikaEntity gull(double x, double y, double z) {
        ChaikaEntity gull = ModEntities.CHAIKA.get().create(level);
        // The seed comes from the spawn spot, so each gull gets its own repeatable random
        // sequence; at (0.5, 0.5) it is 31 * 0.5 + 0.5 = 16.
        gull.getRandom().setSeed((long) (x * 31 + z));
        gull.moveTo(x, y, z);
        level.addFreshEntity(gull);
        return gull;
    }

    private void until(BooleanSupplier done, int limit, Runnable each) {
        // The condition is checked before each tick, so one that already holds returns without
        // ticking.
        for (int t = 0; !done.getAsBoolean(); t++) {
            assertTrue(t < limit, "not within " + limit + " ticks");
            server.tickServer();
            each.run();
        }
    }

    /** Took off from rest: off the ground, rest reset, flying navigation back. */
    private static boolean tookOff(ChaikaEntity g) {
        // All three must hold at once: it is airborne, its rest counter is back to zero, and it
        // navigates as a flyer again.
        return !g.onGround() && g.getRestingTicks() == 0 && g.getNavigation() instanceof FlyingPathNavigation;
    }

    @Test
    void fliesLandsRestsAndTakesOffAgain() {
        // A stone floor at y 60 makes y 61 the standing surface everywhere in the area.
        TestWorld.fill(level, -200, 60, -200, 200, 60, 200, Blocks.STONE);
        // A 3 by 3 patch of water set into the floor is the swimmer's start.
        TestWorld.fill(level, 100, 60, 100, 102, 60, 102, Blocks.WATER);
        ChaikaEntity gull = gull(0.5, 70, 0.5); // 10 above the ground block, as the gull counts
        // Spawned 20 blocks above the surface at 61, to check that it lands without fall damage.
        ChaikaEntity faller = gull(-60.5, 81, -60.5);
        // At y 60.2 it starts inside the water block.
        ChaikaEntity swimmer = gull(101.5, 60.2, 101.5);
        // Holds the gull's lowest and highest height above y 60, then a count of ticks the faller
        // spent on the ground.
        double[] band = {99, -99, 0};
        Runnable track = () -> {
            band[0] = Math.min(band[0], gull.getY() - 60);
            band[1] = Math.max(band[1], gull.getY() - 60);
            band[2] += faller.onGround() ? 1 : 0;
        };
        TestWorld.tick(server, 10);
        // Within 10 ticks the swimmer must be out of the water and at least half a block above the
        // surface.
        assertTrue(swimmer.getY() > 61.5 && !swimmer.isInWater(), "water take-off " + swimmer);
        // Spawned in the air it flies but sinks (gravity beats its own lift) and touches down gently.
        until(gull::onGround, 1000, track);
        // It never climbs above its spawn height of 70 on the way down.
        assertTrue(band[1] <= 10);
        // Rested, it takes off and then holds about 4 blocks up until its flight time is over.
        until(() -> tookOff(gull), 1500, track);
        // These 40 ticks let it climb out before the band is reset, so the climb is not counted as
        // cruising height.
        for (int i = 0; i < 40; i++) {
            server.tickServer();
            track.run();
        }
        band[0] = 99;
        band[1] = -99;
        until(gull::isLanding, 2000, track);
        // While cruising it stays between 3 and 16 blocks above y 60.
        assertTrue(band[0] > 3 && band[1] < 16, band[0] + ".." + band[1]);
        until(() -> !gull.isLanding(), 200, track);
        // y 61 is the top of the stone floor.
        assertEquals(61, gull.getY(), 1e-6); // set down on the stone, to walk
        assertInstanceOf(GroundPathNavigation.class, gull.getNavigation());
        // Past the slide of its touchdown (20 ticks of rest), it walks along the ground.
        double[] walk = {0, 0, 0};
        // The position is taken at 20 rest ticks; from then on the largest horizontal distance
        // from it is kept.
        until(() -> tookOff(gull), 1500, () -> {
            track.run();
            if (gull.getRestingTicks() == 20) {
                walk[0] = gull.getX();
                walk[1] = gull.getZ();
            }
            if (gull.getRestingTicks() > 20) walk[2] = Math.max(walk[2], Math.hypot(gull.getX() - walk[0], gull.getZ() - walk[1]));
        });
        assertTrue(walk[2] >= 1, "strolled " + walk[2]);
        // The faller touched the ground at least once and still has full health.
        assertTrue(band[2] > 0 && faller.getHealth() == faller.getMaxHealth()); // came down 20 blocks unhurt
    }

    @Test
    void hurtGullAndItsNeighbourTurnOnThePlayerThenCalmDown() {
        TestWorld.fill(level, -20, 60, -20, 20, 60, 20, Blocks.STONE);
        ServerPlayer player = TestWorld.player(level, 6.5, 61, 0.5);
        // The two gulls stand 3 blocks apart, with the player 6 blocks east of the one that is
        // hit.
        ChaikaEntity hurt = gull(0.5, 61, 0.5), other = gull(0.5, 61, 3.5);
        TestWorld.tick(server, 2);
        // One point of player-attack damage is enough to anger the gull.
        hurt.hurt(level.damageSources().playerAttack(player), 1.0f);
        TestWorld.tick(server, 1);
        for (ChaikaEntity g : List.of(hurt, other)) {
            assertTrue(g.isAngry());
            // Checked one tick after the hit: the unhurt neighbour shares the anger and the
            // target.
            assertSame(player, g.getTarget());
        }
        TestWorld.tick(server, 40);
        // After 40 ticks the gulls have landed hits on the player.
        assertTrue(player.getHealth() < 20);
        player.setGameMode(GameType.CREATIVE); // the fight ends
        TestWorld.tick(server, 590);
        // Counted from the switch to creative, anger still holds at 590 ticks and is gone by 600.
        assertTrue(hurt.isAngry() && other.isAngry());
        TestWorld.tick(server, 10);
        assertFalse(hurt.isAngry() || other.isAngry());
        assertNull(hurt.getTarget());
    }

    @Test
    void twoGullsFedCodBreedAChaika() {
        TestWorld.fill(level, -20, 60, -20, 20, 60, 20, Blocks.STONE);
        ServerPlayer player = TestWorld.player(level, 0.5, 61, 4.5);
        // Two cod, one for each gull.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COD, 2));
        ChaikaEntity a = gull(0.5, 61, 0.5), b = gull(2.5, 61, 0.5);
        TestWorld.tick(server, 2);
        player.interactOn(a, InteractionHand.MAIN_HAND);
        player.interactOn(b, InteractionHand.MAIN_HAND);
        // An empty hand shows each gull took one cod.
        assertTrue(player.getMainHandItem().isEmpty());
        TestWorld.tick(server, 100);
        List<ChaikaEntity> all = level.getEntitiesOfClass(ChaikaEntity.class, new AABB(-50, 0, -50, 50, 120, 50));
        // Three gulls: the two parents and one child.
        assertEquals(3, all.size());
        assertEquals(1, all.stream().filter(ChaikaEntity::isBaby).count());
    }

    @Test
    void elevenFlyingGullsSwarmOverAPlayer() {
        TestWorld.fill(level, -40, 60, -40, 40, 60, 40, Blocks.STONE);
        ServerPlayer player = TestWorld.player(level, 0.5, 61, 0.5);
        List<ChaikaEntity> gulls = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Eleven gulls on a radius-8 circle at y 76, 15 blocks above the surface; angles i in
            // radians spread them around.
            gulls.add(gull(Math.cos(i) * 8, 76, Math.sin(i) * 8));
        }
        until(() -> gulls.stream().anyMatch(ChaikaEntity::isInSwarm), 150, () -> {});
        ChaikaEntity s = gulls.stream().filter(ChaikaEntity::isInSwarm).findFirst().get();
        TestWorld.tick(server, 120);
        assertTrue(s.isInSwarm());
        // The swarming gull is above the player and within 7 blocks of the player's column.
        assertTrue(s.getY() > player.getY() && Math.hypot(s.getX() - 0.5, s.getZ() - 0.5) < 7, s.toString());
        // It faces the way it circles: yaw looks along (-sin, cos).
        double facing = 0;
        for (int i = 0; i < 60; i++) {
            Vec3 from = s.position();
            server.tickServer();
            Vec3 step = s.position().subtract(from).multiply(1, 0, 1).normalize();
            // Dots the horizontal step with (-sin yaw, cos yaw), the forward direction for
            // Minecraft yaw, and averages over 60 ticks; 1 means moving straight ahead.
            facing += (step.z * Math.cos(s.getYRot() * Math.PI / 180) - step.x * Math.sin(s.getYRot() * Math.PI / 180)) / 60;
        }
        assertTrue(facing > 0.8, "facing " + facing);
    }

    @Test
    void aRareHitGrabsAndLiftsThePlayerThenLetsGo() {
        TestWorld.fill(level, -20, 60, -20, 20, 60, 20, Blocks.STONE);
        ServerPlayer player = TestWorld.player(level, 0.5, 61, 0.5);
        ChaikaEntity gull = gull(0.5, 63, 0.5);
        TestWorld.tick(server, 2);
        long seed = 0;
        // Finds the first seed whose first nextDouble is below 0.005, so the grab roll succeeds,
        // provided that roll is the first draw after reseeding.
        while (RandomSource.create(seed).nextDouble() >= 0.005) {
            seed++;
        }
        gull.getRandom().setSeed(seed);
        assertTrue(gull.doHurtTarget(player));
        assertTrue(gull.isGrabbingPlayer());
        until(() -> !gull.isGrabbingPlayer(), 100, () -> {
            // While grabbing, the player hangs about 2 blocks below the gull, within 1 block.
            if (gull.isGrabbingPlayer()) assertEquals(gull.getY() - 2, player.getY(), 1.0);
        });
        // Above 75 means at least 14 blocks over the surface.
        assertTrue(player.getY() > 75, "carried to " + player.getY());
        // Neither the hit nor being let go cost the player any health.
        assertEquals(20, player.getHealth());
    }
}
