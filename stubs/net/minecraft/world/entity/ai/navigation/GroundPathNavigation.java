// Stand-in for the host (Minecraft 1.21.1 / Forge): walking navigation (done by horizontal distance).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean reached() {
        double dx = this.targetX - this.mob.getX();
        double dz = this.targetZ - this.mob.getZ();
        double reach = this.reachDistance();
        return dx * dx + dz * dz < reach * reach;
    }
}
