// Stand-in for the host (Minecraft 1.21.1 / Forge): a mob with an age: negative while a baby, counting up to
// adult; positive after breeding, counting down.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent);

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        // Only sets the field; the game's setAge also updates the synced baby flag when the age
        // crosses zero.
        this.age = age;
    }

    @Override
    public boolean isBaby() {
        return age < 0;
    }

    public void setBaby(boolean baby) {
        setAge(baby ? -24000 : 0);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (isAlive() && !level().isClientSide) {
            if (age < 0) {
                age++;
            } else if (age > 0) {
                age--;
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", age);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        age = tag.getInt("Age");
    }
}
