// Stand-in for the host (Minecraft 1.21.1 / Forge): a player's connection; it remembers the last position the server accepted.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    private double lastGoodX;
    private double lastGoodY;
    private double lastGoodZ;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void resetPosition() {
        lastGoodX = player.getX();
        lastGoodY = player.getY();
        lastGoodZ = player.getZ();
    }

    public double[] lastGoodPosition() {
        return new double[] {lastGoodX, lastGoodY, lastGoodZ};
    }
}
