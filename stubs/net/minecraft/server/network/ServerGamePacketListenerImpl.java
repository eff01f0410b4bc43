// Stand-in for the host (Minecraft 1.21.1 / Forge): a player's connection. There is no client to correct here.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerGamePacketListenerImpl(ServerPlayer player) {
    }

    /** Accepts the player's current position as the last good one. */
    public void resetPosition() {
    }
}
