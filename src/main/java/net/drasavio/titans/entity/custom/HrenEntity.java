/*
 * Sets the hren's stats, its AI and its client animation switching. Titans passes createAttributes
 * to the attribute event. registerGoals splits movement goals, chosen by priority, from target
 * goals that pick whom to chase. tick then, only on the client, starts or stops the three
 * AnimationState fields each tick from the arm swing and horizontal speed.
 */
package net.drasavio.titans.entity.custom;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A small hostile mob that walks up to players and attacks them in melee. HrenModel plays one of
 * the three animation states below, which only the client starts and stops.
 */
public class HrenEntity extends PathfinderMob implements Enemy {
    /**
     * An AnimationState keeps the tick it started on, so calling startIfStopped on later ticks
     * does not restart it.
     */
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState walkAnimationState = new AnimationState();
    public final AnimationState idleAnimationState = new AnimationState();

    public HrenEntity(EntityType<? extends HrenEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the generic mob attributes and overrides four of them: 20 health, 3 attack
        // damage, and targets tracked up to 24 blocks away.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 lets swimming up win over every other movement goal, so the mob doesn't sink
        // while chasing.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chases at 1.2 times base speed, and false stops it from following a target it can no
        // longer see.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, false));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Retaliation at priority 1 is tried before picking the nearest player.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // true requires line of sight before a player becomes the target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        // super.tick runs first, so the movement and swing state read below already belong to this
        // tick.
        super.tick();

        // Client-side animations: attack while the arm swings, walk while moving, idle otherwise.
        if (this.level().isClientSide) {
            // The threshold is squared: horizontal speed must exceed about 0.032 blocks per tick,
            // since the square root of 0.001 is about 0.0316.
            boolean movingHoriz = this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-3D;

            // The attack state is separate from walk and idle, so it can play on top of either.
            if (this.swinging) {
                this.attackAnimationState.startIfStopped(this.tickCount);
            } else {
                this.attackAnimationState.stop();
            }

            // Walk and idle exclude each other, so exactly one of them runs on every client tick.
            if (movingHoriz) {
                this.walkAnimationState.startIfStopped(this.tickCount);
                this.idleAnimationState.stop();
            } else {
                this.walkAnimationState.stop();
                this.idleAnimationState.startIfStopped(this.tickCount);
            }
        }
    }
}
