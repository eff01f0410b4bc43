// Stand-in for the host (Minecraft 1.21.1 / Forge): the server's world. Beside Level it keeps the registries a
// world reaches, the structure starts callers place, which players see which entity, and the loaded chunks
// (those within 8 chunks of a player).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;

public class ServerLevel extends Level {
    private static final int VIEW_CHUNKS = 8;
    private static final double TRACKING_RANGE = 128.0;
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final StructureManager structureManager = new StructureManager(this);
    private final List<StructureStart> structureStarts = new ArrayList<>();
    private final MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.STRUCTURE);
    private final MappedRegistry<MapDecorationType> decorationTypes = new MappedRegistry<>(Registries.MAP_DECORATION_TYPE);
    private final RegistryAccess registryAccess;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        MapDecorationTypes.bootstrap(decorationTypes);
        Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries = new HashMap<>();
        registries.put(Registries.STRUCTURE, structures);
        registries.put(Registries.MAP_DECORATION_TYPE, decorationTypes);
        this.registryAccess = new RegistryAccess.Simple(registries);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    /** Registers a structure under the id, as a data pack would. */
    public Structure registerStructure(ResourceLocation id) {
        Structure structure = new Structure.Placeholder();
        structures.register(ResourceKey.create(Registries.STRUCTURE, id), structure);
        return structure;
    }

    /** Places a start of the structure covering the box. */
    public StructureStart placeStructure(Structure structure, BoundingBox box) {
        StructureStart start = new StructureStart(structure, box);
        structureStarts.add(start);
        return start;
    }

    public List<StructureStart> getStructureStarts() {
        return structureStarts;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() {
        return (List<ServerPlayer>) super.players();
    }

    public void addPlayer(ServerPlayer player) {
        addFreshEntity(player);
    }

    public boolean hasChunk(int x, int z) {
        for (ServerPlayer player : players()) {
            ChunkPos at = new ChunkPos(player.blockPosition());
            if (Math.abs(at.x - x) <= VIEW_CHUNKS && Math.abs(at.z - z) <= VIEW_CHUNKS) {
                return true;
            }
        }
        return false;
    }

    public LevelChunk getChunk(int x, int z) {
        // Builds a new LevelChunk on every call, where the game returns the chunk it holds and
        // loads it if needed.
        return new LevelChunk(this, new ChunkPos(x, z));
    }

    /** Weather for the given durations: clear for clearTime, or rain (and thunder) for weatherTime. */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        setRaining(raining, raining ? weatherTime : clearTime);
        setThundering(thundering, thundering ? weatherTime : clearTime);
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Sends nothing and returns count, where the game's version sends the particles to each
        // player in range and returns how many players it reached.
        return count;
    }

    @Override
    public void tick() {
        super.tick();
        updateTracking();
    }

    /** A player sees an entity within 128 blocks; starting and stopping to see it is told to the entity. */
    private void updateTracking() {
        for (Entity entity : new ArrayList<>(entities)) {
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(entity, e -> new HashSet<>());
            for (ServerPlayer player : players()) {
                // One range serves every entity here, where the game's tracking range depends on
                // the entity type.
                boolean sees = player != entity && player.distanceToSqr(entity) <= TRACKING_RANGE * TRACKING_RANGE;
                if (sees && seen.add(player)) {
                    entity.startSeenByPlayer(player);
                } else if (!sees && seen.remove(player)) {
                    entity.stopSeenByPlayer(player);
                }
            }
        }
        seenBy.entrySet().removeIf(e -> {
            if (!e.getKey().isRemoved()) {
                return false;
            }
            for (ServerPlayer player : e.getValue()) {
                e.getKey().stopSeenByPlayer(player);
            }
            return true;
        });
    }
}
