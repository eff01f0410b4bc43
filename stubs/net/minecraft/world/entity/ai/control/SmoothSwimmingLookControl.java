// Stand-in for the host (Minecraft 1.21.1 / Forge): look control for swimmers (own head-turn limit).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class SmoothSwimmingLookControl extends LookControl {
    private final int maxYRotFromCenter;

    public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
        super(mob);
        this.maxYRotFromCenter = maxYRotFromCenter;
    }

    @Override
    protected float maxHeadTurnFromBody() {
        return (float) this.maxYRotFromCenter;
    }
}
