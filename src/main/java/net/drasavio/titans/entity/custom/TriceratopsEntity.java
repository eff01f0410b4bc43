/*
 * Sets the triceratops's health, speed and wandering goals. Titans passes createAttributes to the
 * attribute event. Because isFood always answers false, no held item can put it into love mode,
 * while getBreedOffspring still returns a new triceratops from the registered type whenever the
 * game asks for one.
 */
package net.drasavio.titans.entity.custom;

import net.drasavio.titans.entity.ModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/**
 * A plain, peaceful animal: it floats, panics when hurt, strolls and looks at players. No food
 * is set for it, so it is never fed into breeding.
 */
public class TriceratopsEntity extends Animal {

    public TriceratopsEntity(EntityType<? extends TriceratopsEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Only health (40, twice a player's) and speed are set; every other attribute keeps its
        // generic mob default.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.2D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // While panicking after damage it moves at twice its normal speed.
        this.goalSelector.addGoal(1, new PanicGoal(this, 2.0D));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0D));
        // Turns to look at players within 6 blocks.
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack pStack) {
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Only creates the entity, which may be null; positioning it and adding it to the level
        // are left to the caller.
        return ModEntities.TRICERATOPS.get().create(pLevel);
    }
}
