/*
 * Runs two mob types in a TestWorld server level. The hren must close in on and hurt a survival
 * player within 100 ticks. On a client level its animation states switch between walk and idle as
 * its movement changes. The triceratops, left alone, must wander off its spawn point, and must
 * start a PanicGoal one tick after being hurt.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.drasavio.titans.entity.ModEntities;
import net.drasavio.titans.entity.custom.HrenEntity;
import net.drasavio.titans.entity.custom.TriceratopsEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HrenAndTriceratopsTest {

    @Test
    void hrenHuntsASurvivalPlayerAndAnimatesOnTheClient() {
        MinecraftServer server = TestWorld.server();
        ServerLevel level = server.overworld();
        // The stone floor at y 63 spans x -5 to 15, so it covers both the hren at x 0.5 and the
        // player at x 10.5.
        TestWorld.fill(level, -5, 63, -5, 15, 63, 5, Blocks.STONE);
        // The player starts 10 blocks from the hren along x.
        ServerPlayer player = TestWorld.player(level, 10.5, 64, 0.5);
        HrenEntity hren = ModEntities.HREN.get().create(level);
        hren.moveTo(0.5, 64, 0.5);
        level.addFreshEntity(hren);

        // 100 ticks give the hren time to reach and attack.
        TestWorld.tick(server, 100);

        assertSame(player, hren.getTarget());
        // Being within 3 blocks and below full health shows that the hren reached the player and
        // hit them at least once.
        assertTrue(hren.distanceTo(player) < 3);
        assertTrue(player.getHealth() < player.getMaxHealth());

        // A separate client level and entity, ticked by hand, to check which animation state each
        // tick leaves running.
        ClientLevel client = new ClientLevel();
        HrenEntity seen = ModEntities.HREN.get().create(client);
        client.addFreshEntity(seen);
        // A horizontal speed of 0.3 must start the walk state alone; the next step, with zero
        // speed, must switch to idle alone.
        seen.setDeltaMovement(0.3, 0, 0);
        seen.tick();
        assertTrue(seen.walkAnimationState.isStarted() && !seen.idleAnimationState.isStarted());
        seen.setDeltaMovement(Vec3.ZERO);
        seen.tick();
        assertTrue(seen.idleAnimationState.isStarted() && !seen.walkAnimationState.isStarted());
    }

    @Test
    void triceratopsStrollsAndPanicsWhenHurt() {
        MinecraftServer server = TestWorld.server();
        ServerLevel level = server.overworld();
        // A 61 by 61 stone floor gives the triceratops room to stroll.
        TestWorld.fill(level, -30, 63, -30, 30, 63, 30, Blocks.STONE);
        // The player is placed 20 blocks away along z.
        ServerPlayer player = TestWorld.player(level, 0.5, 64, 20.5);
        TriceratopsEntity dino = ModEntities.TRICERATOPS.get().create(level);
        dino.moveTo(0.5, 64, 0.5);
        level.addFreshEntity(dino);

        // Ticks one at a time until the dino is at least 1 block from its spawn point; the
        // 2000-tick cap stops the loop, and the assertion after it fails if the cap was hit.
        for (int i = 0; i < 2000 && dino.position().distanceTo(new Vec3(0.5, 64, 0.5)) < 1; i++) {
            TestWorld.tick(server, 1);
        }
        assertTrue(dino.position().distanceTo(new Vec3(0.5, 64, 0.5)) >= 1);
        // Strolling alone must not have started a PanicGoal.
        assertFalse(panicking(dino));

        // One point of player-attack damage, followed by one tick, is enough to start the panic
        // goal.
        dino.hurt(level.damageSources().playerAttack(player), 1);
        TestWorld.tick(server, 1);
        assertTrue(panicking(dino));
    }

    /**
     * Looks only at goals that are running right now, not at every goal registered.
     */
    private static boolean panicking(TriceratopsEntity dino) {
        return dino.getGoalSelector().getRunningGoals().anyMatch(g -> g.getGoal() instanceof PanicGoal);
    }
}
