// Stand-in for the host (Minecraft 1.21.1 / Forge): the running time of one entity animation.
package net.minecraft.world.entity;

public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;
    private long lastTime = STOPPED;
    private long accumulatedTime;

    public void start(int tickCount) {
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0;
    }

    public void startIfStopped(int tickCount) {
        if (!isStarted()) {
            start(tickCount);
        }
    }

    public void stop() {
        lastTime = STOPPED;
    }

    public boolean isStarted() {
        return lastTime != STOPPED;
    }

    /** Adds the milliseconds since the last update, scaled by speed. */
    public void updateTime(float ageInTicks, float speed) {
        if (isStarted()) {
            long now = (long) (ageInTicks * 1000.0f / 20.0f);
            accumulatedTime += (long) ((now - lastTime) * speed);
            lastTime = now;
        }
    }

    public long getAccumulatedTime() {
        return accumulatedTime;
    }
}
