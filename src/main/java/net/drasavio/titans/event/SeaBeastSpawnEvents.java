/*
 * Runs the sea beast spawn check from player ticks on the server. Every 20 ticks of a player it
 * goes through a fixed chain of gates: rain, night, no SeaBeastEntity found and none spawned this
 * session, the one-day cooldown, the player standing inside a lost_ship structure piece, and a
 * water point near them. It stops at the first gate that fails. Only when all of them pass, and a
 * second no-beast check still holds, does it ask SeaBeastSpawnHandler to spawn.
 */
package net.drasavio.titans.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.drasavio.titans.entity.custom.SeaBeastSpawnHandler;

@Mod.EventBusSubscriber(modid = "titans", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SeaBeastSpawnEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both the START and END phases; keeping only END runs the check
        // once per tick, and the client copy is skipped so the cast below sees a server player.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.level().isClientSide) return;

        ServerPlayer player = (ServerPlayer) event.player;
        ServerLevel level = player.serverLevel();

        // tickCount belongs to each player, so with several players each one triggers its own
        // check every 20 of their ticks, about once a second at 20 ticks per second.
        if (player.tickCount % 20 != 0) return; //можно поменять (например 100)

        System.out.println("=== SeaBeastSpawn check for " + player.getGameProfile().getName() + " ===");

        System.out.println("[SeaBeastSpawn] raining=" + level.isRaining());
        if (!level.isRaining()) {
            System.out.println("[SeaBeastSpawn] not raining, skip");
            return;
        }
        System.out.println("[SeaBeastSpawn] passed rain check");

        if (level.isDay()) {
            System.out.println("[SeaBeastSpawn] it is day, spawn only at night, skip");
            return;
        }
        System.out.println("[SeaBeastSpawn] passed night check");

        // This also returns false once a spawn has been recorded this session, so after the first
        // spawn the chain stops here.
        if (!SeaBeastSpawnHandler.noSeaBeastInWorld(level)) {
            System.out.println("[SeaBeastSpawn] SeaBeast already exists or blocked by flag, skip");
            return;
        }
        System.out.println("[SeaBeastSpawn] passed noSeaBeastInWorld check");

        if (!SeaBeastSpawnHandler.canSpawnToday(level)) {
            System.out.println("[SeaBeastSpawn] spawn too soon after previous one, wait at least 1 day, skip");
            return;
        }
        System.out.println("[SeaBeastSpawn] passed day interval check");

        if (!SeaBeastSpawnHandler.isPlayerInLostDeadShip(level, player)) {
           System.out.println("[SeaBeastSpawn] player NOT in lost_dead_ship, skip");
            return;
        }
        System.out.println("[SeaBeastSpawn] passed structure check");

        // 40 is the outer radius: the search tries a ring from 30 to 40 blocks, then falls back to
        // the water column under the player.
        BlockPos spawnPos = SeaBeastSpawnHandler.findWaterSpawnNearPlayer(level, player, 40);
        if (spawnPos == null) {
            System.out.println("[SeaBeastSpawn] cannot find water spawn, skip");
            return;
        }
        System.out.println("[SeaBeastSpawn] spawnPos=" + spawnPos);

        // Repeats the existence check just before spawning.
        if (!SeaBeastSpawnHandler.noSeaBeastInWorld(level)) {
            System.out.println("[SeaBeastSpawn] SeaBeast already exists on second check, skip");
            return;
        }
        System.out.println("[SeaBeastSpawn] passed second noSeaBeast check, spawning...");

        SeaBeastSpawnHandler.spawnSeaBeast(level, spawnPos);
    }


}
