// Stand-in for the host (Minecraft 1.21.1 / Forge): the server: one overworld, a tick counter and the tasks told to it.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public ServerLevel overworld() {
        return overworld;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void tell(TickTask task) {
        tasks.add(task);
    }

    /** One server tick: the world ticks, then every task whose tick has come runs. */
    public void tickServer() {
        tickCount++;
        overworld.tick();
        for (TickTask task : new ArrayList<>(tasks)) {
            if (task.getTick() <= tickCount) {
                tasks.remove(task);
                task.run();
            }
        }
    }
}
