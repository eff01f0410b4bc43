/*
 * A water-bound boss mob that hunts players, bites and holds them at its mouth, sometimes drags
 * them down or flings them through a particle whirlwind, and floods the area with a water pyramid
 * once badly hurt. The server part of tick() runs in a fixed order: pose and sinking, land
 * nudging, flood start and growth, the grab cooldown, an active whirl, the held target, and then a
 * new grab or whirl attempt. The grab, drag, whirl and flood phases each keep their own flags and
 * counters on the instance, so one beast holds at most one target and owns one flood center. On
 * the client the same tick picks animation states and spawns bubbles. Health drives a boss bar
 * shown to players tracking the entity, and death clears any flood water.
 */
package net.drasavio.titans.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.drasavio.titans.entity.custom.ai.SeaBeastAggressiveTargetGoal;
import net.drasavio.titans.item.ModItems;

import org.jetbrains.annotations.Nullable;

/**
 * Counts as a hostile mob through Enemy while moving and breathing as a water animal; its combat
 * fields are plain instance state that is not written to save data, so only the enraged flag
 * survives a reload.
 */
public class SeaBeastEntity extends WaterAnimal implements Enemy {

    /**
     * Synced to clients with a default of false and stored in save data under the key "Enraged".
     */
    private static final EntityDataAccessor<Boolean> ENRAGED =
            SynchedEntityData.defineId(SeaBeastEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Notched boss bar whose progress aiStep sets from health every tick; players join and leave
     * it as they start and stop tracking the beast.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.literal("Egor"),  // title
            BossEvent.BossBarColor.BLUE,
            BossEvent.BossBarOverlay.NOTCHED_20
    );

    /**
     * The one entity currently held in the mouth, or null when nothing is held; while it is set,
     * tick() moves it every tick and no new grab is tried.
     */
    @Nullable
    private LivingEntity grabbedTarget;
    /**
     * Ticks the current target has been held; a plain hold releases at 15.
     */
    private int grabbedTicks = 0;
    /**
     * Ticks left before another grab may start; set to 20 after a bite-and-throw or a lost target,
     * and to 40 when a drag ends.
     */
    private int grabCooldown = 0;
    /**
     * When true the held target is pulled below the beast instead of being pinned at the mouth.
     */
    private boolean draggingToDepth = false;
    /**
     * Ticks spent in the current drag; the drag ends once this passes 80.
     */
    private int dragTicks = 0;

    /**
     * True while a whirl is carrying the player; it only advances on ticks when the current target
     * is that living player.
     */
    private boolean whirlActive = false;
    /**
     * Ticks into the current whirl; the carry lasts 20 ticks.
     */
    private int whirlTicks = 0;
    /**
     * Counts calls to tryTriggerWhirl, not game ticks; a roll is made only on every 300th call.
     */
    private int ticksSinceWhirlTry = 0;
    // fixed where the whirl starts
    private double whirlCenterX;
    private double whirlCenterY;
    private double whirlCenterZ;

    // --- flooding phase ---
    private boolean floodingActive = false;
    /**
     * Ticks since the flood began; the pyramid grows one layer per 5 ticks and retreat starts
     * after 1200.
     */
    private int floodingTicks = 0;

    // --- flood retreat phase ---
    private boolean floodRetreating = false;
    /**
     * Ticks since retreat began; the pyramid loses one layer per 5 ticks.
     */
    private int floodRetreatTicks = 0;

    // shared center for flooding and cleanup
    private double floodCenterX;
    private double floodCenterY;
    private double floodCenterZ;

    // for land behaviors
    private int ticksSinceLandPush = 0;

    /**
     * Client-side animation states driven from tick(); each is started only when not already
     * running, so its timeline is not reset every tick.
     */
    public final AnimationState swimAnimationState = new AnimationState();
    public final AnimationState swimAttackAnimationState = new AnimationState();
    public final AnimationState walkAnimationState = new AnimationState();
    public final AnimationState standAttackAnimationState = new AnimationState();
    public final AnimationState standingIdleAnimationState = new AnimationState();

    /**
     * The swim controls allow turns of up to 85 degrees in pitch and 10 in yaw per tick, scale
     * in-water speed by 0.02 and out-of-water speed by 0.1, and keep gravity on; required
     * persistence stops the beast from despawning.
     */
    public SeaBeastEntity(EntityType<? extends SeaBeastEntity> type, Level level) {
        super(type, level);
        this.moveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
        this.lookControl = new SmoothSwimmingLookControl(this, 10);
        this.setCanPickUpLoot(false);
        this.xpReward = 5000;
        this.setPersistenceRequired();
    }

    /**
     * Always rejects, so natural spawning never places this entity.
     */
    public static boolean checkSeaBeastSpawnRules(EntityType<SeaBeastEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return false;
    }

    /**
     * Accepts a spot only when the level reports this entity's bounding box as unobstructed by
     * other entities.
     */
    public boolean checkSpawnObstruction(LevelReader level) {
        return level.isUnobstructed(this);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ENRAGED, false);
    }

    public boolean isEnraged() {
        return this.entityData.get(ENRAGED);
    }

    public void setEnraged(boolean value) {
        this.entityData.set(ENRAGED, value);
    }

    /**
     * Standing gives a 4-wide, 6-tall box and swimming a 3-wide, 1.6-tall one; tick() switches the
     * pose on water contact and calls refreshDimensions so the box follows.
     */
    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        if (pose == Pose.STANDING) {
            return EntityDimensions.scalable(4.0F, 6.0F);
        }
        if (pose == Pose.SWIMMING) {
            return EntityDimensions.scalable(3.0F, 1.6F);
        }
        return super.getDefaultDimensions(pose);
    }

    /**
     * Lower numbers win when goals compete. The melee, look-at-player and targeting goals are
     * wrapped so they act only on a live target, and random swimming stops once any target exists.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new TryFindWaterGoal(this));
        this.goalSelector.addGoal(1, new SeaBeastAggressiveTargetGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.6D, true) {
            @Override
            public boolean canUse() {
                LivingEntity target = this.mob.getTarget();
                if (target == null || !target.isAlive()) return false;
                // Comparing squared distances keeps the 160-block range without a square root; a
                // dead or missing target ends the chase instead of being pursued.
                double distanceSq = mob.distanceToSqr(target);
                return distanceSq <= 160.0D * 160.0D;
            }
        });
        this.goalSelector.addGoal(3, new RandomSwimmingGoal(this, 1.2D, 20) {
            @Override
            public boolean canUse() {
                // Wandering yields to chasing: with a target set, this goal never starts.
                return super.canUse() && mob.getTarget() == null;
            }
        });
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 60.0F) {
            @Override
            public boolean canUse() {
                LivingEntity target = this.mob.getTarget();
                if (target == null || !target.isAlive()) return false;
                return super.canUse();
            }
        });
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(0, new HurtByTargetGoal(this) {
            @Override
            public boolean canUse() {
                // Revenge targeting is skipped when the last attacker is missing or dead, so a
                // stale attacker never becomes the target.
                LivingEntity lastHurtBy = this.mob.getLastHurtByMob();
                if (lastHurtBy == null || !lastHurtBy.isAlive()) return false;
                return super.canUse();
            }
        });
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true) {
            @Override
            protected double getFollowDistance() {
                // The player search reaches 160 blocks, matching the follow range attribute.
                return 160.0D;
            }

            @Override
            public boolean canUse() {
                // A new player search runs only when the current target is missing or dead, so the
                // beast keeps one quarry instead of switching to a nearer player.
                if (mob.getTarget() != null && mob.getTarget().isAlive()) return false;
                return super.canUse();
            }
        });
    }

    /**
     * Knockback resistance 1.0 makes the beast ignore knockback entirely, and follow range 160
     * lets targeting reach as far as the goals above.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 300.0D)
                .add(Attributes.MOVEMENT_SPEED, 1.2D)
                .add(Attributes.ATTACK_DAMAGE, 10.0D)
                .add(Attributes.FOLLOW_RANGE, 160.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.ARMOR, 10.0D);
    }

    /**
     * Water-bound navigation plans paths through water; on land the periodic nudge in tick()
     * pushes the beast toward water.
     */
    @Override
    protected PathNavigation createNavigation(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    // --- breathing underwater ---

    @Override
    public int getMaxAirSupply() {
        // 4800 ticks (~4 minutes)
        return 4800;
    }

    @Override
    protected int increaseAirSupply(int air) {
        // never drain: always refilled to max
        return getMaxAirSupply();
    }

    @Override
    protected void handleAirSupply(int air) {
        // no-op: no air loss and no drowning; the supply is kept full via increaseAirSupply()
    }

    /**
     * The mouth sits 3 blocks ahead, along (-sin, cos) of the yaw, and 1.8 up while swimming, and
     * 2.5 ahead and 5.5 up otherwise.
     */
    private Vec3 getMouthPosition() {
        // At yaw 0 the offset points toward +Z (sin 0 = 0, cos 0 = 1); at yaw 90 it points toward
        // -X, the same facing vector used for the grab cone.
        float yawRad = this.getYRot() * Mth.DEG_TO_RAD;
        if (this.getPose() == Pose.SWIMMING) {
            double x = this.getX() - Mth.sin(yawRad) * 3.0D;
            double y = this.getY() + 1.8D;
            double z = this.getZ() + Mth.cos(yawRad) * 3.0D;
            return new Vec3(x, y, z);
        } else {
            double x = this.getX() - Mth.sin(yawRad) * 2.5D;
            double y = this.getY() + 5.5D;
            double z = this.getZ() + Mth.cos(yawRad) * 2.5D;
            return new Vec3(x, y, z);
        }
    }

    /**
     * Only server-side AI movement in water is replaced; everywhere else the inherited travel
     * runs.
     */
    @Override
    public void travel(Vec3 travelVector) {
        if (this.isEffectiveAi() && this.isInWater()) {
            this.moveRelative(this.getSpeed(), travelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            // Damping by 0.9 each tick caps speed instead of letting the relative thrust pile up.
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9D));

            // A constant sink plus a pull toward the target's height: a target 5 blocks up gives
            // 0.15, clamped to 0.04, for a net +0.01 per tick; a target 10 blocks down gives
            // -0.06, for a net -0.09, so the beast climbs slowly and dives fast.
            double downPull = -0.03D;
            LivingEntity target = this.getTarget();
            double targetPull = 0.0D;
            if (target != null && target.isAlive()) {
                double dy = target.getY() - this.getY();
                targetPull = Mth.clamp(dy * 0.03D, -0.06D, 0.04D);
            }
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, downPull + targetPull, 0.0D));
        } else {
            super.travel(travelVector);
        }
    }

    @Override
    public void tick() {
        super.tick();

        // sink when there is no water right below the head
        if (!this.level().isClientSide && this.isInWater()) {
            // Downward speed becomes at least 0.15 and adds 0.15 to any fall already under way,
            // e.g. -0.1 becomes -0.25 while an upward 0.3 is replaced by -0.15.
            BlockPos headPos = BlockPos.containing(this.getX(), this.getEyeY(), this.getZ());
            int waterDepth = getWaterDepthAt(headPos);
            if (waterDepth < 1) {
                Vec3 currentMotion = this.getDeltaMovement();
                double sinkSpeed = 0.15D;
                this.setDeltaMovement(currentMotion.x, Math.min(currentMotion.y - sinkSpeed, -0.15D), currentMotion.z);
            }
        }

        // STANDING on land, SWIMMING in water
        if (this.isInWater()) {
            // The pose changes on both sides, and refreshDimensions runs only on the switch so the
            // bounding box is not rebuilt every tick.
            if (this.getPose() != Pose.SWIMMING) {
                this.setPose(Pose.SWIMMING);
                this.refreshDimensions();
            }
            // The land timer restarts whenever water is touched, so the nudge fires only after 100
            // unbroken ticks ashore.
            ticksSinceLandPush = 0;
        } else {
            if (this.getPose() != Pose.STANDING) {
                this.setPose(Pose.STANDING);
                this.refreshDimensions();
            }

            if (!this.level().isClientSide) {
                ticksSinceLandPush++;
                if (ticksSinceLandPush >= 100) {
                    ticksSinceLandPush = 0;
                    nudgeTowardsWaterOnce();
                }
            }
        }

        // server-side logic
        if (!this.level().isClientSide) {
            // start flooding at 25% HP
            if (!floodingActive && !floodRetreating && this.getHealth() <= this.getMaxHealth() * 0.25f && this.isAlive()) {
                // Both flags must be clear, so a flood starts only between phases; if a retreat
                // ends with health still at or below a quarter (75 of the default 300), a new
                // flood begins on the next tick.
                startFloodingPhase();
            }

            // The retreat keeps ticking even though the flooding flag is already off.
            if (floodingActive || floodRetreating) {
                tickFlooding();
            }

            // The cooldown counts down before the grab logic, so a release that sets it this tick
            // still blocks a regrab on the same tick.
            if (grabCooldown > 0) grabCooldown--;

            LivingEntity currentTarget = this.getTarget();

            // When the current target is not that live player, the whirl does not advance this
            // tick.
            if (whirlActive && currentTarget instanceof Player player && player.isAlive()) {
                handleWhirlTick(player);
            }

            // grab logic
            if (grabbedTarget != null) {
                // A dead or removed target is dropped with the short cooldown; draggingToDepth is
                // left as is here and is set again by the next grab.
                if (!grabbedTarget.isAlive() || grabbedTarget.isRemoved()) {
                    grabbedTarget = null;
                    grabbedTicks = 0;
                    grabCooldown = 20;
                } else {
                    // Unless dragged, the held target is snapped to the mouth and stopped every
                    // tick. Its fall distance is cleared so the hold does not build up fall damage.
                    if (!draggingToDepth) {
                        Vec3 mouth = getMouthPosition();
                        grabbedTarget.teleportTo(mouth.x, mouth.y, mouth.z);
                        grabbedTarget.setDeltaMovement(Vec3.ZERO);
                    }
                    grabbedTarget.fallDistance = 0.0F;

                    grabbedTicks++;

                    // While dragging, the hold timer still counts but the 15-tick release is not
                    // checked; the drag has its own end rules.
                    if (draggingToDepth) {
                        handleDragToDepthTick();
                    } else {
                        // After 15 ticks in the mouth the target takes 4 damage and is thrown; the
                        // knock vector is the facing direction with y set to 1, normalized to
                        // about 0.71 forward and 0.71 up, then scaled by 3 horizontally and 2.5
                        // vertically.
                        int holdTicks = 15;
                        if (grabbedTicks >= holdTicks) {
                            DamageSource biteSrc = this.damageSources().mobAttack(this);
                            grabbedTarget.hurt(biteSrc, 4.0F);

                            float yawRad = this.getYRot() * Mth.DEG_TO_RAD;
                            Vec3 knockDir = new Vec3(-Mth.sin(yawRad), 1.0D, Mth.cos(yawRad)).normalize();
                            grabbedTarget.push(knockDir.x * 3.0D, knockDir.y * 2.5D, knockDir.z * 3.0D);
                            // hurtMarked makes the server send the new velocity to the client,
                            // which a player needs in order to actually move.
                            grabbedTarget.hurtMarked = true;
                            grabbedTarget.fallDistance = 0.0F;

                            grabbedTarget = null;
                            grabbedTicks = 0;
                            grabCooldown = 20;
                        }
                    }
                }
            }

            // A new grab needs an empty mouth, an expired cooldown and a live target.
            if (grabbedTarget == null && grabCooldown <= 0 && currentTarget != null && currentTarget.isAlive()) {
                // These limits are compared with a squared distance, so the grab range is about
                // 6.8 blocks swimming (46) and about 8.1 on land (65).
                double maxDist = (this.getPose() == Pose.SWIMMING) ? 46.0D : 65.0D;
                double distSq = this.distanceToSqr(currentTarget);

                // A whirl is attempted whenever the beast is out of water, or in water when the
                // target is beyond 70% of the squared limit (over 32.2 while swimming, about 5.7
                // blocks).
                if (!this.isInWater() || distSq > maxDist * 0.7D) {
                    tryTriggerWhirl(currentTarget);
                }

                if (distSq <= maxDist) {
                    Vec3 toTarget = new Vec3(
                            currentTarget.getX() - this.getX(),
                            0.0D,
                            currentTarget.getZ() - this.getZ()
                    ).normalize();

                    // The dot of the facing with the flat direction to the target is the cosine of
                    // the angle between them, so swimming accepts anything in the front half (dot
                    // > 0) and standing a narrower cone (dot > 0.2, within about 78 degrees).
                    float yawRad = this.getYRot() * Mth.DEG_TO_RAD;
                    Vec3 forward = new Vec3(-Mth.sin(yawRad), 0.0D, Mth.cos(yawRad));
                    double dot = forward.dot(toTarget);
                    double minDot = (this.getPose() == Pose.SWIMMING) ? 0.0D : 0.2D;
                    if (dot > minDot) {
                        Vec3 mouth = getMouthPosition();
                        // The target must also be within 6 blocks of the mouth while swimming or 8
                        // while standing, and must count as a valid enemy.
                        double biteRadius = (this.getPose() == Pose.SWIMMING) ? 6.0D : 8.0D;
                        double distSqToMouth = currentTarget.distanceToSqr(mouth);
                        if (distSqToMouth <= biteRadius * biteRadius && currentTarget.canBeSeenAsEnemy()) {
                            grabbedTarget = currentTarget;
                            grabbedTicks = 0;

                            // The target is pinned to the mouth the moment it is caught, so the
                            // hold starts from there.
                            currentTarget.teleportTo(mouth.x, mouth.y, mouth.z);
                            currentTarget.setDeltaMovement(Vec3.ZERO);
                            currentTarget.fallDistance = 0.0F;

                            this.playSound(SoundEvents.GENERIC_EAT, 1.0F, 1.0F);

                            // A quarter of grabs made in water become drags instead of a
                            // bite-and-throw.
                            if (this.random.nextFloat() < 0.25F && this.isInWater()) {
                                draggingToDepth = true;
                                dragTicks = 0;
                            } else {
                                draggingToDepth = false;
                            }
                        }
                    }
                }
            }
        }

        // client-side animations and bubble particles
        if (this.level().isClientSide) {
            // Animation choice comes each tick from water contact, a squared horizontal speed
            // above 0.001 and the swinging flag; on land walking and the stand attack may run
            // together, and idle runs only when neither does.
            boolean inWater = this.isInWater();
            boolean movingHoriz = this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-3D;
            boolean attacking = this.swinging;

            if (inWater) {
                if (!swimAnimationState.isStarted()) swimAnimationState.start(this.tickCount);
                if (attacking) {
                    if (!swimAttackAnimationState.isStarted()) swimAttackAnimationState.start(this.tickCount);
                } else {
                    swimAttackAnimationState.stop();
                }
                walkAnimationState.stop();
                standAttackAnimationState.stop();
                standingIdleAnimationState.stop();
            } else {
                swimAnimationState.stop();
                swimAttackAnimationState.stop();

                if (movingHoriz) {
                    if (!walkAnimationState.isStarted()) walkAnimationState.start(this.tickCount);
                } else {
                    walkAnimationState.stop();
                }

                if (attacking) {
                    if (!standAttackAnimationState.isStarted()) standAttackAnimationState.start(this.tickCount);
                } else {
                    standAttackAnimationState.stop();
                }

                boolean idleStanding = !movingHoriz && !attacking;
                if (idleStanding) {
                    if (!standingIdleAnimationState.isStarted()) standingIdleAnimationState.start(this.tickCount);
                } else {
                    standingIdleAnimationState.stop();
                }
            }

            // Above a squared speed of 0.03, eight bubbles per tick appear 1.5 blocks behind along
            // the view vector, four on each side 0.6 out; the side offset (cos, sin) is
            // perpendicular to the (-sin, cos) facing.
            if (inWater && this.getDeltaMovement().lengthSqr() > 0.03D) {
                Vec3 viewVec = this.getViewVector(0.0F);
                float sideOffsetX = Mth.cos(this.getYRot() * Mth.DEG_TO_RAD) * 0.6F;
                float sideOffsetZ = Mth.sin(this.getYRot() * Mth.DEG_TO_RAD) * 0.6F;
                float dist = 1.5F;
                for (int i = 0; i < 4; i++) {
                    this.level().addParticle(ParticleTypes.BUBBLE,
                            this.getX() - viewVec.x * dist + sideOffsetX,
                            this.getY() - viewVec.y,
                            this.getZ() - viewVec.z * dist + sideOffsetZ,
                            0.0D, 0.0D, 0.0D);
                    this.level().addParticle(ParticleTypes.BUBBLE,
                            this.getX() - viewVec.x * dist - sideOffsetX,
                            this.getY() - viewVec.y,
                            this.getZ() - viewVec.z * dist - sideOffsetZ,
                            0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

    /**
     * Scans down from the block below pos, counting water until the first block with no fluid or
     * the world floor; returns 0 when pos is outside the world bounds. A fluid that is not water
     * does not stop the scan but adds nothing to the count.
     */
    private int getWaterDepthAt(BlockPos pos) {
        if (!this.level().isInWorldBounds(pos)) return 0;
        int depth = 0;
        BlockPos.MutableBlockPos mutable = pos.mutable();
        while (mutable.getY() > this.level().getMinBuildHeight()) {
            mutable.move(0, -1, 0);
            if (this.level().getFluidState(mutable).isEmpty()) break;
            if (this.level().getBlockState(mutable).getFluidState().is(FluidTags.WATER)) {
                depth++;
            }
        }
        return depth;
    }

    /**
     * Each tick the held target's velocity is set to 30% of its gap to a point 3 blocks under the
     * beast, so it eases down rather than snapping: 10 blocks away gives a 3-block step. The drag
     * releases the target with a 40-tick cooldown once the beast leaves water or after 80 ticks.
     */
    private void handleDragToDepthTick() {
        if (grabbedTarget == null) {
            draggingToDepth = false;
            dragTicks = 0;
            return;
        }

        dragTicks++;

        Vec3 pos = this.position();
        double targetY = pos.y - 3.0D;
        Vec3 targetPos = new Vec3(pos.x, targetY, pos.z);

        Vec3 current = grabbedTarget.position();
        Vec3 delta = targetPos.subtract(current).scale(0.3D);
        grabbedTarget.setDeltaMovement(delta);
        grabbedTarget.hurtMarked = true;
        grabbedTarget.fallDistance = 0.0F;

        if (!this.isInWater() || dragTicks > 80) {
            draggingToDepth = false;
            dragTicks = 0;
            grabbedTarget = null;
            grabCooldown = 40;
        }
    }

    /**
     * Called on every tick that tick() allows a whirl try, so the 300-call gate and the 15% roll
     * give one whirl per about 2000 qualifying calls on average; the player must also be within 40
     * blocks and at least 10 blocks above sea level.
     */
    private void tryTriggerWhirl(LivingEntity target) {
        if (!(target instanceof Player player)) return;
        if (whirlActive) return;

        ticksSinceWhirlTry++;
        if (ticksSinceWhirlTry < 300) return;
        ticksSinceWhirlTry = 0;

        if (this.random.nextFloat() > 0.15F) return;

        double distSq = this.distanceToSqr(player);
        if (distSq > 40.0D * 40.0D) return;

        int seaLevel = this.level().getSeaLevel();
        if (player.getY() < seaLevel + 10) return;

        // The center stays where the player stood when the whirl began, so the spiral does not
        // follow later movement.
        whirlActive = true;
        whirlTicks = 0;
        whirlCenterX = player.getX();
        whirlCenterY = player.getY();
        whirlCenterZ = player.getZ();
    }

    /**
     * Each tick draws a particle funnel over the fixed center and moves the player along a
     * widening, rising spiral; after 20 ticks the player is thrown and the whirl ends.
     */
    private void handleWhirlTick(Player player) {
        if (!player.isAlive()) {
            whirlActive = false;
            whirlTicks = 0;
            return;
        }

        whirlTicks++;

        if (this.level() instanceof ServerLevel serverLevel) {
            // The funnel has 50 rings from 0.5 to 10.5 blocks above the center, radius growing
            // linearly from 1 to 10, each with 40 points: 2000 points per tick, each with 2 bubble
            // or splash particles and rain at about a third of them. The phase adds 0.2 rad per
            // tick and 10 rad from bottom to top, which gives the twist.
            double maxHeight = 10.0D;
            double bottomRadius = 1.0D;
            double topRadius = 10.0D;
            double spinSpeed = 0.2D;
            int heightSteps = 50;

            for (int hStep = 0; hStep < heightSteps; hStep++) {
                // t runs from 0 to 1 inclusive over the 50 steps, so the top ring sits exactly at
                // maxHeight.
                double t = (double) hStep / (heightSteps - 1);
                double y = whirlCenterY + 0.5D + t * maxHeight;
                double radius = Mth.lerp(t, bottomRadius, topRadius);

                double ringPhase = whirlTicks * spinSpeed + t * 10.0D;

                int ringPoints = 40;
                for (int i = 0; i < ringPoints; i++) {
                    double baseAngle = (Math.PI * 2.0D * i) / ringPoints;
                    double angle = baseAngle + ringPhase;

                    double px = whirlCenterX + Math.cos(angle) * radius;
                    double pz = whirlCenterZ + Math.sin(angle) * radius;
                    double offY = (this.random.nextDouble() - 0.5D) * 0.5D;
                    double py = y + offY;

                    if (this.random.nextFloat() < 0.7F) {
                        serverLevel.sendParticles(ParticleTypes.BUBBLE,
                                px, py, pz,
                                2, 0.0D, 0.04D, 0.0D, 0.04D);
                    } else {
                        serverLevel.sendParticles(ParticleTypes.SPLASH,
                                px, py, pz,
                                2, 0.0D, 0.04D, 0.0D, 0.04D);
                    }

                    if (this.random.nextFloat() < 0.35F) {
                        serverLevel.sendParticles(ParticleTypes.RAIN,
                                px, py + 0.8D, pz,
                                1, 0.0D, -0.08D, 0.0D, 0.0D);
                    }
                }
            }
        }

        // At tick 10, tTime is 0.5, the orbit angle is 2.5 + 4 = 6.5 rad, the radius lerps to 4.5
        // and the player is 5 blocks above the center; at tick 20 the player is 8 blocks out and
        // 10 up.
        int maxWhirlTicks = 20;
        double tTime = Math.min(1.0D, (double) whirlTicks / maxWhirlTicks);
        double orbitAngle = whirlTicks * 0.25D + tTime * 8.0D;
        double orbitRadius = Mth.lerp(tTime, 1.0D, 8.0D);
        double offsetX = Math.cos(orbitAngle) * orbitRadius;
        double offsetZ = Math.sin(orbitAngle) * orbitRadius;

        double totalRise = 10.0D;
        double newY = whirlCenterY + tTime * totalRise;

        double newX = whirlCenterX + offsetX;
        double newZ = whirlCenterZ + offsetZ;

        // Teleporting with zeroed velocity and fall distance every tick keeps the player on the
        // path and stops fall damage from building during the climb.
        player.teleportTo(newX, newY, newZ);
        player.setDeltaMovement(0.0D, 0.0D, 0.0D);
        player.fallDistance = 0.0F;

        if (whirlTicks >= maxWhirlTicks) {
            whirlActive = false;
            whirlTicks = 0;

            // The throw follows the orbit's tangent, 90 degrees ahead of the current angle, with a
            // strong lift: (cos, 0.9, sin) normalizes to about 0.74 horizontal and 0.67 up, then
            // is scaled by 3.2.
            double throwAngle = orbitAngle + Math.PI / 2.0D;
            Vec3 throwDir = new Vec3(Math.cos(throwAngle), 0.9D, Math.sin(throwAngle)).normalize();
            player.push(throwDir.x * 3.2D, throwDir.y * 3.2D, throwDir.z * 3.2D);
            player.hurtMarked = true;
            player.fallDistance = 0.0F;

            this.playSound(SoundEvents.LIGHTNING_BOLT_IMPACT, 1.0F, 1.0F);
        }
    }

    /**
     * Scans a 49 by 17 by 49 box around the beast for the nearest water by squared block distance,
     * keeping the first one found on ties, then gives one horizontal shove of 0.8 toward it with
     * at least 0.5 upward and turns body and head to face it. Does nothing on the client, in
     * water, while holding a target, with no water in range, or when the found block's center lies
     * almost exactly above or below the beast.
     */
    private void nudgeTowardsWaterOnce() {
        if (this.level().isClientSide) return;
        if (this.isInWater()) return;
        if (this.grabbedTarget != null) return;

        BlockPos current = this.blockPosition();
        Level level = this.level();

        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        int radius = 24;
        BlockPos found = null;
        double bestDistSq = Double.MAX_VALUE;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -8; dy <= 8; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    mutable.set(current.getX() + dx, current.getY() + dy, current.getZ() + dz);
                    if (level.getFluidState(mutable).is(FluidTags.WATER)) {
                        double dSq = mutable.distSqr(current);
                        if (dSq < bestDistSq) {
                            bestDistSq = dSq;
                            found = mutable.immutable();
                        }
                    }
                }
            }
        }

        if (found == null) return;

        Vec3 pos = this.position();
        Vec3 target = new Vec3(
                found.getX() + 0.5D,
                found.getY() + 0.5D,
                found.getZ() + 0.5D
        );

        Vec3 dir = target.subtract(pos);
        dir = new Vec3(dir.x, 0.0D, dir.z);
        double lenSq = dir.lengthSqr();
        if (lenSq < 1.0E-4D) return;

        dir = dir.normalize();

        double pushStrength = 0.8D;
        Vec3 push = dir.scale(pushStrength);

        double up = 0.5D;
        this.setDeltaMovement(push.x, Math.max(this.getDeltaMovement().y, up), push.z);

        // atan2 gives the angle of dir from +X; subtracting 90 degrees turns it into the yaw whose
        // (-sin, cos) facing equals dir, e.g. dir +Z gives 90 - 90 = 0.
        double yaw = Mth.atan2(dir.z, dir.x) * (180.0D / Math.PI) - 90.0D;
        this.setYRot((float) yaw);
        this.yHeadRot = this.getYRot();
        this.yBodyRot = this.getYRot();
    }

    // --- flooding: pyramid that grows upward from sea level and fills with water ---
    private void startFloodingPhase() {
        // Resets both phase flags and fixes the pyramid center at the beast's horizontal position
        // on sea level; it does not move until the next flood starts.
        floodingActive = true;
        floodingTicks = 0;
        floodRetreating = false;
        floodRetreatTicks = 0;

        int seaLevel = this.level().getSeaLevel();
        floodCenterX = this.getX();
        floodCenterY = seaLevel;
        floodCenterZ = this.getZ();
    }

    private void startFloodRetreat() {
        if (!floodingActive && !floodRetreating) {
            return;
        }
        floodingActive = false;
        floodRetreating = true;
        floodRetreatTicks = 0;
    }

    /**
     * Runs only on a server level. Growth adds one layer per 5 ticks up to 45, reached at tick
     * 225; the outer shell is rebuilt each tick up to the current height, and once 15 layers exist
     * a moving band of the interior is filled. After 1200 ticks the retreat strips one layer per 5
     * ticks from the top and ends when the remaining height reaches 0.
     */
    private void tickFlooding() {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        int seaLevel = level.getSeaLevel();
        int baseRadius = 35;
        int maxHeight = 45;

        BlockPos center = BlockPos.containing(floodCenterX, seaLevel, floodCenterZ);

        if (floodingActive) {
            floodingTicks++;
            int currentHeight = Mth.clamp(floodingTicks / 5, 0, maxHeight);

            buildWaterPyramidShell(level, center, baseRadius, currentHeight);

            if (currentHeight >= maxHeight / 3) {
                floodPyramidInside(level, center, baseRadius, currentHeight);
            }

            if (floodingTicks > 20 * 60) {
                startFloodRetreat();
            }
        } else if (floodRetreating) {
            floodRetreatTicks++;
            int loweredHeight = Mth.clamp(floodRetreatTicks / 5, 0, maxHeight);
            int remainingHeight = maxHeight - loweredHeight;

            lowerWaterPyramid(level, center, baseRadius, remainingHeight, seaLevel);

            if (remainingHeight <= 0) {
                floodRetreating = false;
            }
        }
    }

    /**
     * Places water on the square ring at the edge of each layer; layer dy has half-width 35 - dy,
     * never below 1, so the base is 71 blocks across and layers 34 to 44 are 3 across. Only air is
     * replaced, with flag 3 to update neighbours and send the change to clients.
     */
    private void buildWaterPyramidShell(Level level, BlockPos center, int baseRadius, int height) {
        if (height <= 0) return;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int dy = 0; dy < height; dy++) {
            int currentRadius = Math.max(baseRadius - dy, 1);

            int y = center.getY() + dy;

            for (int dx = -currentRadius; dx <= currentRadius; dx++) {
                for (int dz = -currentRadius; dz <= currentRadius; dz++) {
                    // Keeps only ring cells, where the x or z offset equals the half-width.
                    if (Math.abs(dx) != currentRadius && Math.abs(dz) != currentRadius) continue;

                    pos.set(center.getX() + dx, y, center.getZ() + dz);

                    if (!level.isInWorldBounds(pos)) continue;
                    if (!level.getBlockState(pos).isAir()) continue;

                    level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                }
            }
        }
    }

    /**
     * Fills the interior of a band of up to 3 layers around layer (floodingTicks / 3) mod height,
     * so the band sweeps up through the pyramid and wraps. At tick 90 the height is 18, the layer
     * is 30 mod 18 = 12 and layers 11 to 13 are filled. Only air cells inside the ring are
     * touched.
     */
    private void floodPyramidInside(Level level, BlockPos center, int baseRadius, int height) {
        if (height <= 0) return;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        int layer = (floodingTicks / 3) % Math.max(height, 1);

        int minY = center.getY() + Math.max(layer - 1, 0);
        int maxY = center.getY() + Math.min(layer + 1, height - 1);

        for (int y = minY; y <= maxY; y++) {
            int dy = y - center.getY();
            int currentRadius = Math.max(baseRadius - dy, 1);

            for (int dx = -currentRadius + 1; dx <= currentRadius - 1; dx++) {
                for (int dz = -currentRadius + 1; dz <= currentRadius - 1; dz++) {
                    pos.set(center.getX() + dx, y, center.getZ() + dz);

                    if (!level.isInWorldBounds(pos)) continue;
                    if (!level.getBlockState(pos).isAir()) continue;

                    level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                }
            }
        }
    }

    /**
     * Turns every water block into air, whether the flood placed it or not, across the full square
     * of each layer from center plus remainingHeight down to sea level, using the same per-layer
     * half-width as the build.
     */
    private void lowerWaterPyramid(Level level, BlockPos center, int baseRadius, int remainingHeight, int seaLevel) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        int topY = center.getY() + remainingHeight;
        // The check below skips bottomY itself, so the lowest cleared layer is sea level, the
        // pyramid's base; the sea below it is left alone.
        int bottomY = seaLevel - 1;

        for (int y = topY; y >= bottomY; y--) {
            int dy = y - center.getY();
            int currentRadius = Math.max(baseRadius - dy, 1);

            for (int dx = -currentRadius; dx <= currentRadius; dx++) {
                for (int dz = -currentRadius; dz <= currentRadius; dz++) {
                    pos.set(center.getX() + dx, y, center.getZ() + dz);

                    if (!level.isInWorldBounds(pos)) continue;

                    if (y > bottomY && level.getBlockState(pos).is(Blocks.WATER)) {
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    // --- immunity: no drowning damage ---
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false on the client leaves all damage handling to the server copy.
        if (this.level().isClientSide) {
            return false;
        }
        if (source.is(DamageTypeTags.IS_DROWNING)) {
            return false;
        }

        return super.hurt(source, amount);
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);

        if (!this.level().isClientSide) {
            // A growing flood becomes a retreat here; one that is already retreating keeps its
            // state.
            startFloodRetreat();

            // Only a flood leaves water to clean up; startFloodRetreat sets floodRetreating then.
            if (this.level() instanceof ServerLevel level && floodRetreating) {
                int seaLevel = level.getSeaLevel();
                // Clears the flood's pyramid at once, its 45 layers from sea level up, as the
                // retreat lowers it.
                BlockPos center = BlockPos.containing(floodCenterX, seaLevel, floodCenterZ);
                lowerWaterPyramid(level, center, 35, 44, seaLevel);
            }
        }

        if (!this.level().isClientSide && this.level() instanceof ServerLevel serverLevel) {
            // 40 explosion particles one block above the feet, each sent singly with its own
            // Gaussian spread, about 0.3 wide and 0.1 tall.
            for (int i = 0; i < 40; i++) {
                double dx = this.random.nextGaussian() * 0.3D;
                double dy = this.random.nextGaussian() * 0.1D;
                double dz = this.random.nextGaussian() * 0.3D;
                serverLevel.sendParticles(
                        ParticleTypes.EXPLOSION,
                        this.getX(),
                        this.getY() + 1.0D,
                        this.getZ(),
                        1,
                        dx,
                        dy,
                        dz,
                        0.0D
                );
            }
        }
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        // One extra stack of a mod item is dropped after the inherited custom drops.
        super.dropCustomDeathLoot(level, source, recentlyHit);

        this.spawnAtLocation(new ItemStack(ModItems.NUTRO.get()));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only the enraged flag is stored here; grab, whirl and flood state start fresh after a
        // reload.
        tag.putBoolean("Enraged", this.isEnraged());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without the key leaves the synced default of false.
        if (tag.contains("Enraged")) {
            this.setEnraged(tag.getBoolean("Enraged"));
        }
    }

    /**
     * Each player that starts tracking the beast sees the boss bar and loses it when tracking
     * stops.
     */
    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Progress is health over max health, e.g. 150 of 300 shows a half bar.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
    }

    /**
     * Returning false keeps the beast from mounting any vehicle.
     */
    @Override
    protected boolean canRide(Entity entity) {
        return false;
    }

    /**
     * Every effect passed here is refused, so no status effect applies through this path.
     */
    @Override
    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() { return SoundEvents.GUARDIAN_AMBIENT; }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.GUARDIAN_HURT; }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.GUARDIAN_DEATH; }

    @Override
    public SoundSource getSoundSource() { return SoundSource.HOSTILE; }

    /**
     * Volume 4 makes its sounds carry farther than those of a normal mob.
     */
    @Override
    protected float getSoundVolume() { return 4.0F; }

    /**
     * Always true, alongside setPersistenceRequired in the constructor, so despawn checks always
     * treat the beast as persistent.
     */
    @Override
    public boolean isPersistenceRequired() { return true; }

    /**
     * Any entity that counts as a valid enemy may be attacked, with no further filtering.
     */
    @Override
    public boolean canAttack(LivingEntity target) { return target.canBeSeenAsEnemy(); }
}
