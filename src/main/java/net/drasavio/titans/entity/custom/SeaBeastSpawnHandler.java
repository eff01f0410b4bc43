package net.drasavio.titans.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.drasavio.titans.entity.ModEntities;

import org.jetbrains.annotations.Nullable;

/**
 * All spawn state lives in static fields. It is shared by every level and resets when the class is
 * loaded again, so it is not saved with the world.
 */
public class SeaBeastSpawnHandler {

    // ID структуры
    private static final ResourceLocation LOST_DEAD_SHIP_ID =
            ResourceLocation.fromNamespaceAndPath("titans", "lost_ship");

    // флаг "уже спавнили один раз"
    private static boolean spawnedThisSession = false;
    // за сколько тиков игры нельзя спавнить второй раз подряд (1 Minecraft day, в тиках)
    private static long lastSpawnGameTime = Long.MIN_VALUE;
    /**
     * 24000 ticks is one full Minecraft day-night cycle.
     */
    private static final long MIN_TICKS_BETWEEN_SPAWNS = 24000L;


    static {
        System.out.println("[SeaBeastSpawnHandler] class loaded: " + SeaBeastSpawnHandler.class.getName());
    }

    /**
     * After the first spawn, this returns false forever, even if the beast has since died.
     */
    public static boolean noSeaBeastInWorld(ServerLevel level) {
        // 1. Если уже когда-то спавнили – больше не спавним вообще
        if (spawnedThisSession) {
            System.out.println("[SeaBeastSpawn] spawnedThisSession=true -> already spawned, block");
            return false;
        }

        // 2. Проверка: водяной монстр существует в мире?
        boolean empty = level.getEntitiesOfClass(
                        SeaBeastEntity.class,
                        new AABB(
                                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY
                        )
                )
                .isEmpty();

        System.out.println("[SeaBeastSpawn] noSeaBeastInWorld=" + empty);
        return empty;
    }

    /**
     * Можно ли сегодня ещё заспавнить монстра
     */
    public static boolean canSpawnToday(ServerLevel level) {
        long now = level.getGameTime();

        // Если мы ещё ни разу не спавнили в этой сессии – можно
        if (!spawnedThisSession || lastSpawnGameTime == Long.MIN_VALUE) {
            return true;
        }

        // Сколько прошло тиков с последнего спавна в этой игре
        long delta = now - lastSpawnGameTime;

        System.out.println("[SeaBeastSpawn] ticks since last spawn = " + delta);

        // Example: a spawn at game time 10000 allows the next one from 34000 on.
        return delta >= MIN_TICKS_BETWEEN_SPAWNS;
    }

    /**
     * Помечаем, что мы уже спавнили монстра
     */
    public static void markSpawned(ServerLevel level) {
        spawnedThisSession = true;
        lastSpawnGameTime = level.getGameTime();
        System.out.println("[SeaBeastSpawn] markSpawned at gameTime = " + lastSpawnGameTime);
    }

    // ----------------- СТРУКТУРА + ПОИСК ТОЧКИ -----------------

    public static boolean isPlayerInLostDeadShip(ServerLevel level, Player player) {
        Registry<Structure> registry = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Structure structure = registry.get(LOST_DEAD_SHIP_ID);
        if (structure == null) {
            System.out.println("[SeaBeastSpawn] structure titans:lost_ship NOT FOUND in registry");
            return false;
        }

        BlockPos pos = player.blockPosition();
        // When no piece of the structure covers pos, this gives an invalid start rather than null,
        // so isValid is the membership test.
        StructureStart start = level.structureManager().getStructureWithPieceAt(pos, structure);
        boolean in = start.isValid();

        System.out.println("[SeaBeastSpawn] player at " + pos + " in lost_ship=" + in);
        return in;
    }

    /**
     * Сначала пытаемся найти воду в кольце от 30 блоков до outerRadius.
     * Если не нашли — fallback: ищем воду в столбце под игроком.
     */
    @Nullable
    public static BlockPos findWaterSpawnNearPlayer(ServerLevel level, Player player, int outerRadius) {
        final int minRadius = 30;
        // This keeps the ring at least 1 block wide. With outerRadius 40, r falls in [30, 40).
        final int maxRadius = Math.max(outerRadius, minRadius + 1); // 40 по умолчанию
        final BlockPos origin = player.blockPosition();
        final RandomSource rand = level.getRandom();

        // 1) Пытаемся найти воду в кольце 30–40 блоков
        for (int i = 0; i < 80; i++) {
            double r = minRadius + rand.nextDouble() * (maxRadius - minRadius);
            double angle = rand.nextDouble() * Math.PI * 2.0D;

            // Example: r = 35 and angle 0 give dx = 35 and dz = 0.
            int dx = (int) Math.round(Math.cos(angle) * r);
            int dz = (int) Math.round(Math.sin(angle) * r);

            BlockPos startXZ = origin.offset(dx, 0, dz);

            // берём поверхность дна океана
            BlockPos surface = level.getHeightmapPos(
                    Heightmap.Types.OCEAN_FLOOR,
                    startXZ
            );

            if (level.getFluidState(surface).is(FluidTags.WATER)) {
                System.out.println("[SeaBeastSpawn] found water in ring 30-40 at " + surface);
                return surface;
            }
        }

        // 2) Fallback: ищем воду под игроком, от уровня моря +20 до -40
        int seaLevel = level.getSeaLevel();
        BlockPos base = new BlockPos(origin.getX(), seaLevel, origin.getZ());

        // The column is scanned top-down over 61 blocks, so the highest water block between sea
        // level +20 and -40 wins.
        for (int dy = 20; dy >= -40; dy--) {
            BlockPos p = base.offset(0, dy, 0);
            if (level.getFluidState(p).is(FluidTags.WATER)) {
                System.out.println("[SeaBeastSpawn] found fallback water under structure at " + p);
                return p;
            }
        }

        System.out.println("[SeaBeastSpawn] NO water spawn found in ring 30-40 or under player");
        // The caller must handle null; nothing is spawned then.
        return null;
    }

    /**
     * Спавним SeaBeast в указанной точке
     */
    public static void spawnSeaBeast(ServerLevel level, BlockPos pos) {
        // двойной гард: если вдруг что-то успело заспавнить между проверками
        if (spawnedThisSession) {
            System.out.println("[SeaBeastSpawn] spawnSeaBeast called but spawnedThisSession=true, skip");
            return;
        }

        EntityType<SeaBeastEntity> type = ModEntities.SEABEAST.get();
        System.out.println("[SeaBeastSpawn] entity type = " + type);

        SeaBeastEntity beast = type.create(level);
        System.out.println("[SeaBeastSpawn] beast instance = " + beast);

        if (beast == null) {
            System.out.println("[SeaBeastSpawn] FAILED to create SeaBeast entity");
            return;
        }

        // подняли на 1 блок выше найденной точки
        double spawnY = pos.getY() + 1.0D;

        beast.moveTo(pos.getX() + 0.5D, spawnY, pos.getZ() + 0.5D, level.random.nextFloat() * 360.0F, 0.0F);

        level.addFreshEntity(beast);

        // фиксируем спавн
        markSpawned(level);

        System.out.println("[SeaBeastSpawn] SeaBeast spawned at " + beast.blockPosition());
    }
}
