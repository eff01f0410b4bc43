// Stand-in for the host (Minecraft 1.21.1 / Forge): runs goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class GoalSelector {
    // Kept sorted by priority (stable for equal priorities), so higher priorities start first.
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() {
    }

    public void addGoal(int priority, Goal goal) {
        WrappedGoal wrapped = new WrappedGoal(priority, goal);
        int index = 0;
        while (index < this.availableGoals.size() && this.availableGoals.get(index).getPriority() <= priority) {
            index++;
        }
        this.availableGoals.add(index, wrapped);
    }

    public void tick() {
        List<WrappedGoal> goals = new ArrayList<>(this.availableGoals);

        // 1. stop goals that can no longer run
        for (WrappedGoal wrapped : goals) {
            if (wrapped.isRunning() && !wrapped.canContinueToUse()) {
                wrapped.stop();
            }
        }
        this.lockedFlags.values().removeIf(wrapped -> !wrapped.isRunning());

        // 2. start goals whose flags are free (or held by a lower priority goal)
        for (WrappedGoal wrapped : goals) {
            if (!wrapped.isRunning() && this.flagsFreeFor(wrapped) && wrapped.canUse()) {
                for (Goal.Flag flag : wrapped.getFlags()) {
                    WrappedGoal holder = this.lockedFlags.get(flag);
                    if (holder != null) {
                        holder.stop();
                    }
                    this.lockedFlags.put(flag, wrapped);
                }
                wrapped.start();
            }
        }

        // 3. tick running goals
        for (WrappedGoal wrapped : goals) {
            if (wrapped.isRunning()) {
                wrapped.tick();
            }
        }
    }

    private boolean flagsFreeFor(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.getFlags()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && holder.isRunning() && !holder.canBeReplacedBy(wrapped)) {
                return false;
            }
        }
        return true;
    }

    public Stream<WrappedGoal> getRunningGoals() {
        return this.availableGoals.stream().filter(WrappedGoal::isRunning);
    }

}
