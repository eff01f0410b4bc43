package net.drasavio.titans;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod through the host's loader and builds worlds for the tests. */
public final class TestWorld {
    private TestWorld() {
    }

    /** A server whose overworld is empty; the mod is loaded once per JVM. */
    public static MinecraftServer server() {
        ModLoader.load();
        return new MinecraftServer();
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Tester"));
        player.moveTo(x, y, z);
        level.addPlayer(player);
        return player;
    }

    /** Fills the box between the two corners (inclusive) with the block. */
    public static void fill(Level level, int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
                }
            }
        }
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }
}
