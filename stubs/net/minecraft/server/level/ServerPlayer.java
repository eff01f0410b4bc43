// Stand-in for the host (Minecraft 1.21.1 / Forge): a player on the server, with its connection and game mode.
package net.minecraft.server.level;

import java.util.Set;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public boolean setGameMode(GameType type) {
        if (gameType == type) {
            return false;
        }
        gameType = type;
        // Only sets the abilities; the game's version also posts Forge's game-mode change event,
        // which can stop the change, and tells the client.
        getAbilities().instabuild = type == GameType.CREATIVE;
        getAbilities().invulnerable = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        getAbilities().mayfly = getAbilities().invulnerable;
        return true;
    }

    /** Moves the player within its own level. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative,
                              float yRot, float xRot) {
        // The level argument is ignored; the game's teleportTo moves the player into that level
        // when it differs.
        moveTo(relative.contains(RelativeMovement.X) ? getX() + x : x,
                relative.contains(RelativeMovement.Y) ? getY() + y : y,
                relative.contains(RelativeMovement.Z) ? getZ() + z : z,
                relative.contains(RelativeMovement.Y_ROT) ? getYRot() + yRot : yRot,
                relative.contains(RelativeMovement.X_ROT) ? getXRot() + xRot : xRot);
        return true;
    }

    /** Uses the item in hand on the entity: the entity's own interaction first, then the item's. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) {
            return result;
        }
        if (entity instanceof net.minecraft.world.entity.LivingEntity living) {
            return getItemInHand(hand).getItem().interactLivingEntity(getItemInHand(hand), this, living, hand);
        }
        return InteractionResult.PASS;
    }
}
