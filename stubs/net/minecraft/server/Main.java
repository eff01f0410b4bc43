// Stand-in for the host (Minecraft 1.21.1 / Forge): the dedicated server start. It loads the mods, makes a
// server with an overworld (a stone floor) and one player, and ticks it for a while, printing the log.
package net.minecraft.server;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger("Server");

    public static void main(String[] args) {
        // Reads only an optional tick count, default 200, and stops after that many ticks; the
        // game's server takes named options and runs until stopped.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.load();
        LOGGER.info("Loaded mods {}", ModLoader.loadedMods());
        for (IForgeRegistry<?> registry : ForgeRegistries.inOrder()) {
            long mine = registry.getKeys().stream().filter(k -> !k.getNamespace().equals("minecraft")).count();
            LOGGER.info("{}: {} modded entries", registry.getRegistryKey().location(), mine);
        }
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        for (int x = -16; x < 16; x++) {
            for (int z = -16; z < 16; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Player"));
        player.moveTo(0.5, 64, 0.5);
        level.addPlayer(player);
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
        LOGGER.info("Ticked {} times; {} entities in the overworld", server.getTickCount(), level.getAllEntities().size());
    }
}
