// Stand-in for the host (Minecraft 1.21.1 / Forge): the client's copy of a world, where the entities' client branches run.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
