/*
 * Tests of the sea beast that run a real server from TestWorld and advance it only through
 * TestWorld.tick, so most assertions hang on exact tick counts after some trigger. Tests build
 * their terrain with fill, add the beast through beast() and place players with TestWorld.player.
 * They check targeting, the grab and bite, the flood pyramid, wandering, death, immunities, the
 * boss bar, saving, the whirl and the drag. Private state such as the boss event, the held target
 * and the grab cooldown is read by reflection.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import net.drasavio.titans.entity.ModEntities;
import net.drasavio.titans.entity.custom.SeaBeastEntity;
import net.drasavio.titans.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SeaBeastFightTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own server
     * and overworld.
     */
    private final MinecraftServer server = TestWorld.server();
    private final ServerLevel level = server.overworld();

    private SeaBeastEntity beast(double x, double y, double z) {
        // The position is set before addFreshEntity, so the beast enters the world where the test
        // wants it.
        SeaBeastEntity beast = ModEntities.SEABEAST.get().create(level);
        beast.moveTo(x, y, z);
        level.addFreshEntity(beast);
        return beast;
    }

    /** A pool: water from y 61 to sea level 63 on a stone floor, around the origin. */
    private SeaBeastEntity beastInPool() {
        // One stone layer at y 60, 121 by 121, is the floor; the 21 by 21 pool above it sits in
        // the middle, and the beast starts on that floor inside the water.
        TestWorld.fill(level, -60, 60, -60, 60, 60, 60, Blocks.STONE);
        TestWorld.fill(level, -10, 61, -10, 10, 63, 10, Blocks.WATER);
        return beast(0.5, 61, 0.5);
    }

    /** The point `along` blocks ahead, along (-sin, cos) of the yaw, and `up` above, as the mouth is computed. */
    private static Vec3 ahead(SeaBeastEntity beast, double along, double up) {
        // Mth.sin and Mth.cos take radians. At yaw 0 the point is (x, y + up, z + along); at yaw
        // 90 it is (x - along, y + up, z).
        float yaw = beast.getYRot() * Mth.DEG_TO_RAD;
        return new Vec3(beast.getX() - Mth.sin(yaw) * along, beast.getY() + up, beast.getZ() + Mth.cos(yaw) * along);
    }

    private boolean water(BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.WATER);
    }

    @Test
    void targetsASurvivalPlayerGrabsAndBitesIt() {
        // On land no grab turns into a drag. The beast faces the player it chases; the player is put
        // on the ground 3 blocks in front of it.
        TestWorld.fill(level, -3, 63, -3, 3, 63, 3, Blocks.STONE);
        // A single stone block 50 blocks away gives the player something to stand on.
        TestWorld.fill(level, 50, 63, 0, 50, 63, 0, Blocks.STONE);
        ServerPlayer player = TestWorld.player(level, 50.5, 64, 0.5);
        player.setGameMode(GameType.CREATIVE);
        SeaBeastEntity beast = beast(0.5, 64, 0.5);
        // A creative player is never chosen as the target in 40 ticks, yet one tick after the
        // switch to survival it is.
        TestWorld.tick(server, 40);
        assertNull(beast.getTarget());
        player.setGameMode(GameType.SURVIVAL);
        TestWorld.tick(server, 1);
        assertSame(player, beast.getTarget());

        Vec3 inCone = ahead(beast, 3, 0);
        player.teleportTo(inCone.x, inCone.y, inCone.z);
        TestWorld.tick(server, 1);
        // One tick after the player enters the cone, it is pinned 2.5 blocks ahead and 5.5 up, and
        // it stays there through the next 14 ticks.
        assertEquals(0, player.position().distanceTo(ahead(beast, 2.5, 5.5)), 1e-6);
        TestWorld.tick(server, 14);
        assertEquals(0, player.position().distanceTo(ahead(beast, 2.5, 5.5)), 1e-6);
        float health = player.getHealth();
        // The tick after those 15 is the bite: 4 damage and a throw of more than 1.5 up and more
        // than 2 sideways.
        TestWorld.tick(server, 1);
        assertEquals(health - 4, player.getHealth(), 1e-4);
        assertTrue(player.getDeltaMovement().y > 1.5 && player.getDeltaMovement().horizontalDistance() > 2);
    }

    @Test
    void floodsAPyramidAtAQuarterHealthAndLowersItAfter1200Ticks() {
        SeaBeastEntity beast = beastInPool();
        // 300 health less 225 leaves 75, a quarter, which starts the flood.
        beast.hurt(level.damageSources().generic(), 225);
        TestWorld.tick(server, 1);
        // The centre is taken in the beast's column at sea level 63, after the tick that started
        // the flood.
        BlockPos c = BlockPos.containing(beast.getX(), 63, beast.getZ());
        // Ten ticks in, the ring 34 blocks out one layer up is water but the block 33 out two
        // layers up is not yet; five ticks later it is, so the pyramid rises layer by layer.
        TestWorld.tick(server, 9);
        assertTrue(water(c.offset(34, 1, 0)) && water(c.offset(0, 1, -34)));
        assertFalse(water(c.offset(33, 2, 0)));
        TestWorld.tick(server, 5);
        assertTrue(water(c.offset(33, 2, 0)));

        // 1 + 9 + 5 + 1185 ticks makes 1200 since the hit: the apex 44 up and an inner block are
        // still water, and the block 36 out lies outside the pyramid.
        TestWorld.tick(server, 1185);
        assertTrue(water(c.offset(0, 44, 0)) && water(c.offset(20, 10, 5)));
        assertFalse(water(c.offset(36, 1, 0)));
        TestWorld.tick(server, 2);
        // Two ticks after the 1200th, the pyramid water is gone but the pool below sea level is
        // not.
        assertFalse(water(c.offset(0, 44, 0)) || water(c.offset(20, 10, 5)) || water(c.offset(34, 1, 0)));
        assertTrue(water(c.offset(0, -1, 0)), "the sea below the pyramid stays");
    }

    @Test
    void swimsToOneRandomPointAfterAnother() {
        // In a stone basin, so some points lie in the floor or too near a wall to be reached.
        TestWorld.fill(level, -21, 39, -21, 21, 63, 21, Blocks.STONE);
        TestWorld.fill(level, -20, 40, -20, 20, 63, 20, Blocks.WATER);
        SeaBeastEntity beast = beast(0.5, 52, 0.5);
        Vec3 spot = beast.position();
        // spot is where the beast was last seen more than a block from the previous spot, and
        // since is the tick it got there. Any 400-tick stretch without such a move fails the test.
        for (int t = 0, since = 0; t < 2000; t++) {
            if (beast.position().distanceTo(spot) > 1) {
                spot = beast.position();
                since = t;
            }
            assertTrue(t - since < 400, "stuck at " + spot);
            TestWorld.tick(server, 1);
        }
    }

    @Test
    void deathClearsTheFloodAndDropsNutro() {
        SeaBeastEntity beast = beastInPool();
        // A second beast 200 blocks away dies before any flood, and the pool keeps its water.
        beast(200.5, 64, 0.5).hurt(level.damageSources().generic(), 1000);
        assertTrue(water(new BlockPos(0, 63, 0)), "no flood, nothing to clear");
        beast.hurt(level.damageSources().generic(), 225);
        TestWorld.tick(server, 1);
        BlockPos c = BlockPos.containing(beast.getX(), 63, beast.getZ());
        TestWorld.tick(server, 19);
        // The apex and a block 36 out on the sea-level layer are set to water by hand. The apex is
        // cleared on death anyway, while the block 36 out is outside the pyramid and stays.
        for (BlockPos p : new BlockPos[] {c.offset(0, 44, 0), c.offset(36, 0, 0)}) {
            level.setBlockAndUpdate(p, Blocks.WATER.defaultBlockState());
        }
        assertTrue(water(c.offset(34, 1, 0)));
        Vec3 at = beast.position();
        beast.hurt(level.damageSources().generic(), 1000);

        assertFalse(water(c.offset(34, 1, 0)) || water(c.offset(0, 44, 0)));
        assertTrue(water(c.offset(36, 0, 0)) && water(c.offset(0, -1, 0)));
        // The drop is found in the beast's box widened by one block and must lie exactly where the
        // beast died.
        ItemEntity drop = level.getEntitiesOfClass(ItemEntity.class, beast.getBoundingBox().inflate(1)).get(0);
        assertSame(ModItems.NUTRO.get(), drop.getItem().getItem());
        assertEquals(at, drop.position());
    }

    @Test
    void immunitiesBossBarSavingSizesAndLandNudge() throws Exception {
        SeaBeastEntity swimmer = beastInPool();
        // On land 10 blocks from water that lies below the reach of the find-water goal.
        TestWorld.fill(level, 57, 63, -3, 63, 63, 3, Blocks.STONE);
        // A single water block 10 blocks east of the lander and below its reach, so the lander can
        // only get there by the nudge.
        level.setBlockAndUpdate(new BlockPos(70, 58, 0), Blocks.WATER.defaultBlockState());
        SeaBeastEntity lander = beast(60.5, 64, 0.5);
        // The player stands 30 blocks from the swimmer, close enough to be added to the boss bar.
        ServerPlayer player = TestWorld.player(level, 30.5, 61, 0.5);
        player.setGameMode(GameType.CREATIVE);
        Field field = SeaBeastEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        ServerBossEvent bar = (ServerBossEvent) field.get(swimmer);
        TestWorld.tick(server, 2);

        assertTrue(swimmer.isInWater());
        // In water the beast is 3 wide and 1.6 tall; on land it is 4 wide and 6 tall.
        assertEquals(3f, swimmer.getBbWidth());
        assertEquals(1.6f, swimmer.getBbHeight());
        assertEquals(4f, lander.getBbWidth());
        assertEquals(6f, lander.getBbHeight());
        assertTrue(bar.getPlayers().contains(player));

        // Drowning damage is refused and leaves the full 300 health, and so is any new effect.
        assertFalse(swimmer.hurt(level.damageSources().drown(), 5));
        assertEquals(300f, swimmer.getHealth());
        assertFalse(swimmer.addEffect(new MobEffectInstance(Holder.direct(new MobEffect("speed")), 100), null));
        swimmer.hurt(level.damageSources().generic(), 30);
        TestWorld.tick(server, 1);
        // 30 damage leaves 270 of 300, so the bar shows 0.9.
        assertEquals(0.9f, bar.getProgress(), 1e-6);

        swimmer.setEnraged(true);
        SeaBeastEntity loaded = ModEntities.SEABEAST.get().create(level);
        // The enraged flag must survive a save into a CompoundTag and a load into a fresh beast.
        loaded.load(swimmer.saveWithoutId(new CompoundTag()));
        assertTrue(loaded.isEnraged());

        TestWorld.tick(server, 97);
        // After 100 ticks the lander moves east toward the water faster than 0.7 a tick, with
        // almost no z movement, since the water lies straight along x.
        assertTrue(lander.getDeltaMovement().x > 0.7 && Math.abs(lander.getDeltaMovement().z) < 0.1);
        player.teleportTo(300, 61, 0);
        // At x 300 the player has left the bar's range, and one tick later it is no longer on the
        // bar.
        TestWorld.tick(server, 1);
        assertFalse(bar.getPlayers().contains(player));
    }

    @Test
    void whirlLiftsAPlayerTenBlocksAroundWhereItBeganThenThrowsIt() {
        beastInPool();
        // A stone pillar at x 25 from y 60 to 74 keeps the player standing at y 75 until the whirl
        // lifts it.
        TestWorld.fill(level, 25, 60, 0, 25, 74, 0, Blocks.STONE);
        ServerPlayer player = TestWorld.player(level, 25.5, 75, 0.5);
        // The whirl rolls 15% once in 300 tries: tick until it lifts the player. Its 19th tick is at
        // 9.5 blocks up on an orbit of radius 7.65 around the start; the 20th throws.
        for (int t = 0; player.getY() < 75.3; t++) {
            assertTrue(t < 40000);
            TestWorld.tick(server, 1);
        }
        TestWorld.tick(server, 18);
        assertEquals(84.5, player.getY(), 0.2);
        // The radius is measured from where the player stood, (25.5, 0.5).
        assertEquals(7.65, Math.hypot(player.getX() - 25.5, player.getZ() - 0.5), 0.1);
        TestWorld.tick(server, 1);
        assertTrue(player.getDeltaMovement().y > 1.5);
    }

    @Test
    void aDragPullsTheHeldPlayerBelowTheMouthAndLetsGoAfter80Ticks() throws Exception {
        // This pool is deeper than beastInPool, floor at y 40, so the beast has room to drag below
        // itself.
        TestWorld.fill(level, -20, 40, -20, 20, 40, 20, Blocks.STONE);
        TestWorld.fill(level, -10, 41, -10, 10, 63, 10, Blocks.WATER);
        SeaBeastEntity beast = beast(0.5, 50, 0.5);
        ServerPlayer player = TestWorld.player(level, 0.5, 55, 0.5);
        Field held = SeaBeastEntity.class.getDeclaredField("grabbedTarget");
        Field cooldown = SeaBeastEntity.class.getDeclaredField("grabCooldown");
        held.setAccessible(true);
        cooldown.setAccessible(true);
        // A grab held past the bite tick (15) is a drag.
        for (int t = 0, heldFor = 0; heldFor < 16; t++) {
            assertTrue(t < 20000);
            if (held.get(beast) == null) {
                // The beast chases the player ahead of it: keep it in the pool.
                beast.moveTo(0.5, 50, 0.5);
                Vec3 mouth = ahead(beast, 3, 1.8);
                player.teleportTo(mouth.x, mouth.y, mouth.z);
                player.setDeltaMovement(Vec3.ZERO);
                // Health is reset on each try so the bites that do not become drags cannot kill
                // the player.
                player.setHealth(20);
            }
            TestWorld.tick(server, 1);
            // heldFor counts consecutive ticks with the player held and drops to 0 whenever the
            // beast lets go or holds nothing.
            heldFor = held.get(beast) == player ? heldFor + 1 : 0;
        }
        // The point 3 blocks below the beast; a positive dot product means the player's velocity
        // points toward it.
        Vec3 depth = beast.position().subtract(0, 3, 0);
        assertTrue(player.getY() < beast.getY());
        assertTrue(player.getDeltaMovement().dot(depth.subtract(player.position())) > 0);
        // Let go by the 81st drag tick at the latest, 66 after the 15 already run. The beast's own
        // attacks (10 a hit) would kill the held player first.
        for (int t = 1; held.get(beast) != null; t++) {
            assertTrue(t <= 66);
            // Health is reset each tick so the beast's hits do not end the drag by killing the
            // player.
            player.setHealth(20);
            TestWorld.tick(server, 1);
        }
        // Right after the release the grab cooldown is 40.
        assertEquals(40, cooldown.get(beast));
    }
}
