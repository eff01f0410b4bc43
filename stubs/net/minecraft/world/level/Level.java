// Stand-in for the host (Minecraft 1.21.1 / Forge): a world: a map of block states (air where unset), a list of
// entities, game time, day time and weather. Build height -64..320, sea level 63.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Map<Long, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;
    private int rainTime;
    private int thunderTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    // Blocks

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos.asLong());
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /**
     * The flags are ignored here: unlike the game, no neighbour updates, block entity changes or
     * client updates follow a change.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) {
            return false;
        }
        if (state.isAir()) {
            return blocks.remove(pos.asLong()) != null;
        }
        return blocks.put(pos.asLong(), state) != state;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public int getSeaLevel() {
        return 63;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    /**
     * Horizontally this accepts only -29,999,999 to 29,999,999, so the game's lowest edge,
     * -30,000,000, is out of bounds here.
     */
    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight()
                && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    /** The y above the highest block that counts for the heightmap kind, or the minimum build height. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (type.isOpaque(getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    /**
     * Every overlapping live entity counts here, while the game counts only entities that block
     * building, so an item lying on the spot obstructs here but not in the game.
     */
    @Override
    public boolean isUnobstructed(Entity entity) {
        for (Entity other : entities) {
            if (other != entity && !other.isRemoved() && other.getBoundingBox().intersects(entity.getBoundingBox())) {
                return false;
            }
        }
        return true;
    }

    // Time and weather

    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Day from sunrise to sunset: time of day before 13000 or from 23000 on. */
    public boolean isDay() {
        // Only the time of day decides here. The game reads sky darkness, which weather and a
        // fixed-time dimension also change.
        long time = dayTime % 24000L;
        return time < 13000L || time >= 23000L;
    }

    /**
     * Rain and thunder switch on and off at once here, while the game fades their levels over
     * ticks and reads those levels.
     */
    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return raining && thundering;
    }

    public void setRaining(boolean raining, int duration) {
        this.raining = raining;
        this.rainTime = duration;
    }

    public void setThundering(boolean thundering, int duration) {
        this.thundering = thundering;
        this.thunderTime = duration;
    }

    public int getThunderTime() {
        return thunderTime;
    }

    // Entities

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.isRemoved()) {
                players.add(player);
            }
        }
        return players;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                T t = type.cast(entity);
                if (filter.test(t)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    public Player getNearestPlayer(TargetingConditions conditions, LivingEntity entity) {
        Player best = null;
        double bestDist = Double.MAX_VALUE;
        for (Player player : players()) {
            double dist = player.distanceToSqr(entity);
            if (dist < bestDist && conditions.test(entity, player)) {
                best = player;
                bestDist = dist;
            }
        }
        return best;
    }

    /**
     * Spectators are candidates here, unlike in the game, which leaves them out.
     */
    public Player getNearestPlayer(Entity entity, double range) {
        Player best = null;
        double bestDist = range < 0 ? Double.MAX_VALUE : range * range;
        for (Player player : players()) {
            double dist = player.distanceToSqr(entity);
            if (dist < bestDist) {
                best = player;
                bestDist = dist;
            }
        }
        return best;
    }

    /** One tick: time and weather advance, then every entity ticks; removed ones leave the world. */
    public void tick() {
        gameTime++;
        dayTime++;
        // The timers here can only run out: nothing starts new rain or thunder, unlike the game's
        // weather cycle.
        if (rainTime > 0 && --rainTime == 0) {
            raining = false;
        }
        if (thunderTime > 0 && --thunderTime == 0) {
            thundering = false;
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    // Effects that only a client shows: nothing is recorded.

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void levelEvent(int type, BlockPos pos, int data) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
