/*
 * Teleports a server-side player who is fully inside purple water to brown water, mirroring the
 * brown water block with the block types swapped. entityInside gates on the shared
 * "WaterTeleportCooldown" game-time value and on a 5x4x5 purple-water box around the player.
 * teleportToBrownWater runs a sampled scan for the nearest brown water, with a second scan if that
 * is under 10 blocks away. It sets the cooldown, shows effects, then calls
 * performTeleportWithRetries. That method moves the player, verifies the distance two ticks later
 * and retries up to its limit.
 */
package net.drasavio.titans.block.custom;

import java.util.EnumSet;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.phys.Vec3;
import net.drasavio.titans.Titans;
import net.drasavio.titans.block.ModBlocks;

public class PurpleWaterBlock extends LiquidBlock {

    public PurpleWaterBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Only server-side players are handled; the client and non-player entities get plain
        // liquid behaviour from the super call.
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            // Check if player is in cooldown
            long currentTime = level.getGameTime();
            // A missing key reads as 0, which never exceeds the current game time, so first-time
            // players are free to teleport.
            long cooldownEnd = player.getPersistentData().getLong("WaterTeleportCooldown");

            // Compares absolute ticks: a value written as tick 3000 plus 1200 keeps the player
            // here until tick 4200.
            if (cooldownEnd > currentTime) {
                // Still in cooldown, don't teleport
                super.entityInside(state, level, pos, entity);
                // Skipping the trailing super call keeps vanilla handling to one call per tick on
                // this path too.
                return;
            }

            // Check if fully submerged
            if (isFullySubmerged(level, player)) {
                // Teleport to brown water!
                teleportToBrownWater((ServerLevel) level, player);
            }
        }

        super.entityInside(state, level, pos, entity);
    }

    /**
     * All 100 positions must be purple water: x and z from -2 to 2 and y from -1 to 2 relative to
     * the player's block. Any other block, including air above the surface or the floor below the
     * feet, returns false at once. So a pool only one or two blocks deep never qualifies.
     */
    private boolean isFullySubmerged(Level level, ServerPlayer player) {
        BlockPos playerPos = player.blockPosition();

        // Check a 5x4x5 area around the player's position
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos checkPos = playerPos.offset(x, y, z);
                    BlockState checkState = level.getBlockState(checkPos);

                    if (!checkState.is(ModBlocks.PURPLE_WATER.get())) {
                        return false; // Found a non-purple-water block in our pool
                    }
                }
            }
        }

        return true; // Completely surrounded by purple water
    }

    /**
     * Chooses a target, checks its distance and shows departure effects. If no usable brown water
     * is found it returns with no cooldown set, so both scans run again on each tick the player
     * remains submerged.
     */
    private void teleportToBrownWater(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.blockPosition();
        Vec3 oldPos = player.position();

        // Find the nearest brown water block
        BlockPos nearestBrown = findNearestBrownWater(level, playerPos);

        if (nearestBrown == null) {
            Titans.LOGGER.warn("[PURPLE WATER] No brown water found within search radius!");
            return;
        }

        // Verify the target is at least 10 blocks away
        double expectedDistance = Math.sqrt(playerPos.distSqr(nearestBrown));
        // Example: brown water found at 7.1 blocks fails here, and a second scan then keeps only
        // samples 10 or more blocks away.
        if (expectedDistance < 10) {
            Titans.LOGGER.warn("[PURPLE WATER] Target too close ({} blocks), searching further...",
                    String.format("%.1f", expectedDistance));

            // Try to find a different brown water block that's farther away
            nearestBrown = findFartherBrownWater(level, playerPos, 10);
            if (nearestBrown == null) {
                Titans.LOGGER.warn("[PURPLE WATER] No brown water found at least 10 blocks away!");
                return;
            }
            // Recomputed for the farther target, which guarantees a value of at least 10 for the
            // ratio test later.
            expectedDistance = Math.sqrt(playerPos.distSqr(nearestBrown));
        }

        Titans.LOGGER.info("[PURPLE WATER] Teleporting {} to {} (distance: {} blocks)",
                player.getName().getString(), nearestBrown, String.format("%.1f", expectedDistance));

        // Enhanced particle effects at old position
        for (int i = 0; i < 128; i++) {
            // Gives 128 particles random positions: x and z normally spread with deviation 0.5, y
            // anywhere in the 2 blocks above the old feet position.
            double offsetX = level.random.nextGaussian() * 0.5;
            double offsetY = level.random.nextDouble() * 2;
            double offsetZ = level.random.nextGaussian() * 0.5;
            // Count 1 and zero offsets put each particle exactly at its point; 0.5 is the particle
            // speed.
            level.sendParticles(ParticleTypes.PORTAL,
                    oldPos.x + offsetX,
                    oldPos.y + offsetY,
                    oldPos.z + offsetZ,
                    1, 0.0, 0.0, 0.0, 0.5);
        }

        // Play sound at old position
        level.playSound(null, playerPos, SoundEvents.PORTAL_TRAVEL,
                SoundSource.PLAYERS, 0.25f, level.random.nextFloat() * 0.4f + 0.8f);

        // Targets the block centre horizontally and one block above the block's base, which
        // differs slightly from the block-to-block distance measured earlier.
        final double targetX = nearestBrown.getX() + 0.5;
        final double targetY = nearestBrown.getY() + 1.0;
        final double targetZ = nearestBrown.getZ() + 0.5;

        // The cooldown starts before the move, so the water the player lands in does not send
        // them straight back while the arrival is being verified.
        player.getPersistentData().putLong("WaterTeleportCooldown", level.getGameTime() + 1200);

        // Perform the teleport with retry logic
        performTeleportWithRetries(level, player, targetX, targetY, targetZ, oldPos, expectedDistance, 1);
    }

    /**
     * Makes up to 3 attempts. Each attempt queues a check two ticks ahead, and that check retries
     * by calling this method again with attempt + 1. A verified arrival starts the cooldown again
     * from its own tick. After the last failure only an error is logged.
     */
    private void performTeleportWithRetries(ServerLevel level, ServerPlayer player,
                                            double targetX, double targetY, double targetZ,
                                            Vec3 oldPos, double expectedDistance, int attempt) {
        // Counting starts at 1, so the third failed check is the last and no fourth attempt is
        // queued.
        final int maxAttempts = 3;

        Titans.LOGGER.info("[PURPLE WATER] Teleport attempt {}/{}", attempt, maxAttempts);

        // Reset movement completely
        player.setDeltaMovement(Vec3.ZERO);
        // Zeroing velocity and fall distance stops momentum or accumulated fall damage from
        // carrying over to the destination.
        player.fallDistance = 0.0f;
        player.setOnGround(false);

        // Perform teleportation
        player.teleportTo(level, targetX, targetY, targetZ,
                EnumSet.noneOf(RelativeMovement.class),
                player.getYRot(), player.getXRot());

        // Force connection reset
        player.connection.resetPosition();
        // With an empty relative set the target is absolute; absMoveTo and moveTo re-apply the
        // same absolute position to the server entity after the connection reset.
        player.absMoveTo(targetX, targetY, targetZ, player.getYRot(), player.getXRot());
        player.moveTo(targetX, targetY, targetZ);

        // Schedule verification
        level.getServer().tell(new TickTask(level.getServer().getTickCount() + 2, () -> {
            // Executes when the server tick count reaches two past scheduling time and samples the
            // player's position then.
            Vec3 newPos = player.position();
            // Uses the exact starting point rather than the block, so even a correct arrival
            // rarely equals expectedDistance.
            double actualDistance = oldPos.distanceTo(newPos);

            Titans.LOGGER.info("[PURPLE WATER] Expected: {}, Actual: {} blocks",
                    String.format("%.1f", expectedDistance), String.format("%.1f", actualDistance));

            // Verify teleport success (allow 30% variance)
            boolean success = actualDistance >= 10 &&
                    Math.abs(actualDistance - expectedDistance) / expectedDistance < 0.3;

            // Example: expected 15.0 with actual 18.0 gives 0.2 and succeeds; actual 10.0 gives
            // 0.33 and fails, and anything under 10 fails outright.
            if (success) {
                Titans.LOGGER.info("[PURPLE WATER] Teleportation successful on attempt {}!", attempt);

                // Create enhanced portal particles at destination
                for (int i = 0; i < 128; i++) {
                    double offsetX = level.random.nextGaussian() * 0.5;
                    double offsetY = level.random.nextDouble() * 2;
                    double offsetZ = level.random.nextGaussian() * 0.5;
                    level.sendParticles(ParticleTypes.PORTAL,
                            targetX + offsetX,
                            targetY + offsetY,
                            targetZ + offsetZ,
                            1, 0.0, 0.0, 0.0, 0.5);
                }

                // Play arrival sound
                level.playSound(null, BlockPos.containing(targetX, targetY, targetZ),
                        SoundEvents.PORTAL_TRAVEL, SoundSource.PLAYERS, 0.25f,
                        level.random.nextFloat() * 0.4f + 0.8f);

                // Apply 60-second cooldown
                player.getPersistentData().putLong("WaterTeleportCooldown",
                        level.getGameTime() + 1200); // 1200 ticks = 60 seconds

            } else if (attempt < maxAttempts) {
                // Retries aim at the same target with the same expected distance; no fresh search
                // is done.
                Titans.LOGGER.warn("[PURPLE WATER] Attempt {} failed, retrying...", attempt);
                performTeleportWithRetries(level, player, targetX, targetY, targetZ,
                        oldPos, expectedDistance, attempt + 1);
            } else {
                // The cooldown from before the first attempt is left as it was, counting 1200
                // ticks from that moment.
                Titans.LOGGER.error("[PURPLE WATER] All {} attempts failed! Distance: {}", maxAttempts,
                        String.format("%.1f", actualDistance));
            }
        }));
    }

    /**
     * Checks only even offsets: x and z from -128 to 128 and y from -64 to 64, stepping by 2,
     * which is 1,081,665 lookups. Brown water at odd offsets is skipped. Squared distance suffices
     * for ranking, and among equal distances the first sample found wins. Null means nothing
     * matched.
     */
    private BlockPos findNearestBrownWater(ServerLevel level, BlockPos fromPos) {
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        int searchRadius = 128; // Search within 128 blocks horizontally

        // Search in a 3D area around the player
        for (int x = -searchRadius; x <= searchRadius; x += 2) {
            for (int y = -64; y <= 64; y += 2) {
                for (int z = -searchRadius; z <= searchRadius; z += 2) {
                    BlockPos checkPos = fromPos.offset(x, y, z);
                    BlockState state = level.getBlockState(checkPos);

                    if (state.is(ModBlocks.BROWN_WATER.get())) {
                        double distance = fromPos.distSqr(checkPos);
                        if (distance < nearestDistance) {
                            nearestDistance = distance;
                            nearest = checkPos;
                        }
                    }
                }
            }
        }

        return nearest;
    }

    /**
     * Walks the same sampled grid but uses real distances so they can be compared with
     * minDistance. Returns the nearest sample at or beyond it, or null when none qualifies.
     */
    private BlockPos findFartherBrownWater(ServerLevel level, BlockPos fromPos, double minDistance) {
        BlockPos found = null;
        double foundDistance = Double.MAX_VALUE;
        int searchRadius = 128;

        for (int x = -searchRadius; x <= searchRadius; x += 2) {
            for (int y = -64; y <= 64; y += 2) {
                for (int z = -searchRadius; z <= searchRadius; z += 2) {
                    BlockPos checkPos = fromPos.offset(x, y, z);
                    BlockState state = level.getBlockState(checkPos);

                    if (state.is(ModBlocks.BROWN_WATER.get())) {
                        double distance = Math.sqrt(fromPos.distSqr(checkPos));
                        if (distance >= minDistance && distance < foundDistance) {
                            foundDistance = distance;
                            found = checkPos;
                        }
                    }
                }
            }
        }

        return found;
    }
}
