/*
 * Turns a right-click on a barrel that stands on the mod's blue block into a thunderstorm and a
 * freeze of brown water around every player. onBarrelOpen checks the clicked block and the block
 * below it and logs the result. Only on the server level does it set the weather and call
 * freezeBrownWater. The freeze scans loaded chunks near each player and puts ice above brown
 * water.
 */
package net.drasavio.titans.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.drasavio.titans.Titans;
import net.drasavio.titans.block.ModBlocks;

@Mod.EventBusSubscriber(modid = "titans", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BarrelWeatherHandler {

    @SubscribeEvent
    public static void onBarrelOpen(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        BlockState clickedBlock = level.getBlockState(pos);

        // Any right-click on a barrel is logged, even when nothing else follows, and the event is
        // never cancelled here.
        if (clickedBlock.is(Blocks.BARREL)) {
            Titans.LOGGER.info("[BARREL WEATHER] Player clicked barrel at {}", pos);

            BlockPos belowPos = pos.below();
            BlockState belowBlock = level.getBlockState(belowPos);

            if (belowBlock.is(ModBlocks.BLUE_BLOCK.get())) {
                Titans.LOGGER.info("[BARREL WEATHER] Barrel is on blue block! Starting thunderstorm and freezing brown water...");

                // The handler can run on both client and server, but only the server level changes
                // the weather and blocks.
                if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
                    // Запускаем грозу на 5 минут
                    serverLevel.setWeatherParameters(0, 6000, true, true);
                    Titans.LOGGER.info("[BARREL WEATHER] Thunderstorm activated for 5 minutes!");

                    // Замораживаем коричневую воду
                    freezeBrownWater(serverLevel);
                }
            } else {
                Titans.LOGGER.info("[BARREL WEATHER] Barrel is NOT on blue block (found: {})", belowBlock.getBlock().getName().getString());
            }
        }
    }

    private static void freezeBrownWater(ServerLevel level) {
        int frozenBlocks = 0;
        int checkedChunks = 0;

        for (ServerPlayer player : level.players()) {
            BlockPos playerPos = player.blockPosition();
            // Shifting right by 4 turns a block coordinate into its chunk coordinate by floor
            // division by 16, so x = -1 lands in chunk -1, not chunk 0.
            int centerChunkX = playerPos.getX() >> 4;
            int centerChunkZ = playerPos.getZ() >> 4;

            // A 5x5 chunk square centred on the player; the squares of nearby players overlap, and
            // shared chunks are scanned and counted in checkedChunks once per player.
            for (int cx = centerChunkX - 2; cx <= centerChunkX + 2; cx++) {
                for (int cz = centerChunkZ - 2; cz <= centerChunkZ + 2; cz++) {
                    // Only chunks that are already loaded are scanned, so the freeze does not load
                    // or generate any.
                    if (level.hasChunk(cx, cz)) {
                        checkedChunks++;
                        LevelChunk chunk = level.getChunk(cx, cz);
                        BlockPos chunkMin = chunk.getPos().getWorldPosition();

                        for (int x = 0; x < 16; x++) {
                            for (int z = 0; z < 16; z++) {
                                // Each column is walked from top to bottom. For brown water at 60
                                // to 62 with air at 63: y=62 places ice at 63, y=61 turns 62 into
                                // ice, and y=60 turns 61 into ice, so only the bottom block stays
                                // brown water.
                                for (int y = level.getMaxBuildHeight() - 1; y >= level.getMinBuildHeight(); y--) {
                                    BlockPos pos = chunkMin.offset(x, y, z);
                                    BlockState state = level.getBlockState(pos);

                                    if (state.is(ModBlocks.BROWN_WATER.get())) {
                                        BlockPos abovePos = pos.above();
                                        BlockState aboveState = level.getBlockState(abovePos);

                                        if (aboveState.isAir() || aboveState.is(ModBlocks.BROWN_WATER.get())) {
                                            // Flag 3 updates the neighbours and sends the change
                                            // to clients.
                                            level.setBlock(abovePos, Blocks.ICE.defaultBlockState(), 3);
                                            frozenBlocks++;
                                            level.levelEvent(2001, abovePos, Block.getId(Blocks.ICE.defaultBlockState()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Titans.LOGGER.info("[BARREL WEATHER] Frozen {} brown water blocks across {} chunks", frozenBlocks, checkedChunks);
    }
}
