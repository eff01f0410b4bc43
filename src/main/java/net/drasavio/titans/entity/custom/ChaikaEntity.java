/*
 * Defines a breedable, hostile flying mob whose server tick runs a state machine of resting,
 * takeoff, wandering flight, landing, circling a player in a swarm, anger, and carrying a player
 * upward. tick() counts down anger, forces takeoff from water, and advances the grab, rest,
 * takeoff and swarm counters. On the server it then runs landing and flight and copies the anger,
 * landing and grab flags into synced data, which the client's updateAnimationStates reads to
 * choose animations. Navigation and move control are swapped between flying and ground versions at
 * takeoff and landing. The nested goals feed anger through setAngry and start flight through
 * takeOff.
 */
package net.drasavio.titans.entity.custom;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.drasavio.titans.entity.ModEntities;

import org.jetbrains.annotations.Nullable;

/**
 * Extends Animal for breeding, fish temptation and following parents. FlyingAnimal's isFlying is
 * derived below from ground contact, water and riding, so it is never stored.
 */
public class ChaikaEntity extends Animal implements Enemy, FlyingAnimal {
    /**
     * The server's anger, landing and grab flags, synced so the client's animations can follow them.
     */
    private static final EntityDataAccessor<Boolean> ANGRY =
            SynchedEntityData.defineId(ChaikaEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> LANDING =
            SynchedEntityData.defineId(ChaikaEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> GRABBING =
            SynchedEntityData.defineId(ChaikaEntity.class, EntityDataSerializers.BOOLEAN);

    // Анимации
    public final AnimationState flyAnimationState = new AnimationState();
    /**
     * Started and stopped only on the client, from updateAnimationStates, setAngry,
     * stopGrabAttack, trySpecialGrabAttack and doHurtTarget; the server copies never change.
     */
    public final AnimationState walkAnimationState = new AnimationState();
    public final AnimationState sitAnimationState = new AnimationState();
    public final AnimationState flyAttackAnimationState = new AnimationState();
    public final AnimationState landingAnimationState = new AnimationState();
    public final AnimationState grabAttackAnimationState = new AnimationState();
    public final AnimationState angryAnimationState = new AnimationState();

    /**
     * Counts ticks of free flight in updateFlight. It is reset to 0 while resting on the ground,
     * at the end of a landing or takeoff, and whenever anger is set; updateFlight compares it to
     * MIN_FLIGHT_TIME and MAX_FLIGHT_TIME.
     */
    private int flyingTicks = 0;
    /**
     * Counts ground ticks while calm, not taking off and not grabbing. takeOff compares it to
     * MIN_REST_TIME and MAX_REST_TIME and zeroes it at launch; anger also holds it at 0.
     */
    private int restingTicks = 0;
    /**
     * Set by startLandingProcedure and cleared only by performLanding; while true it blocks
     * updateFlight and ends ChaikaFlightGoal.
     */
    private boolean isLanding = false;
    /**
     * Marks the 20-tick launch window counted down by takeoffTimer in updateTakeoff; it also stops
     * checkWaterContact and takeOff from launching again.
     */
    private boolean isTakingOff = false;
    private int takeoffTimer = 0;
    /**
     * Centre of the top face of the block picked by findGoodLandingSpot; performLanding steers
     * toward it.
     */
    private Vec3 landingTarget = null;
    /**
     * Unit vector that updateFlight scales by the flight speed. It stays null until the first
     * direction pick and is nulled again when a landing ends.
     */
    private Vec3 flightDirection = null;
    /**
     * Ticks left before updateFlight picks a new direction; a hover sets it to 10.
     */
    private int directionChangeCooldown = 0;
    /**
     * ChaikaFlightGoal only keeps running while this is true. Takeoffs set it, and the start or
     * end of a landing clears it.
     */
    private boolean wantsToFly = false;

    // Агрессия
    private boolean isAngry = false;
    /**
     * Ticks of anger left, refilled to ANGER_DURATION (600 ticks, 30 seconds) by every
     * setAngry(true) call.
     */
    private int angerCooldown = 0;
    private static final int ANGER_DURATION = 600;

    // Хватание игрока
    private boolean isGrabbingPlayer = false;
    /**
     * The player being carried; it is nulled by stopGrabAttack, which also runs when the player
     * dies.
     */
    private Player grabbedPlayer = null;
    /**
     * Ticks since the grab began; at MAX_GRAB_TICKS the player is dropped even if GRAB_HEIGHT was
     * not reached.
     */
    private int grabTicks = 0;
    // The gull's height when the grab began; the carry lets go GRAB_HEIGHT blocks above it.
    private double grabStartY = 0;
    private static final int MAX_GRAB_TICKS = 100;
    /**
     * Chance per melee hit attempt on a player; 0.005 is one in 200 attempts, and a grab also
     * needs this mob airborne and the player standing on the ground.
     */
    private static final double GRAB_CHANCE = 0.005;
    private static final double GRAB_HEIGHT = 20.0;
    /**
     * The carried player is held 1.5 blocks below this mob's position, so it hangs under the body.
     */
    private static final double PLAYER_VERTICAL_OFFSET = -1.5;

    // Стая
    private boolean isInSwarm = false;
    /**
     * Ticks left in the current swarm, starting at SWARM_DURATION (200 ticks, 10 seconds).
     */
    private int swarmTicks = 0;
    private static final int SWARM_DURATION = 200;
    /**
     * Base orbit radius around the player; updateSwarmMovement swings it by ±2, giving 3 to 7
     * blocks.
     */
    private static final double SWARM_RADIUS = 5.0;
    /**
     * Orbit height above the player's feet, swinging ±3, so 12 to 18 blocks.
     */
    private static final double SWARM_HEIGHT = 15.0;
    /**
     * Counts this mob too, so checkAndStartSwarm needs 9 other eligible mobs near the player.
     */
    private static final int MIN_SWARM_COUNT = 10;
    private Player swarmTargetPlayer = null;
    /**
     * Per-mob phase for the orbit angle, so mobs circling the same player are spread around the
     * ring instead of stacked.
     */
    private double swarmAngleOffset = 0.0;
    /**
     * A phase shift in the radius wobble within ±1.25 radians, so neighbours breathe in and out at
     * different moments.
     */
    private double swarmRadiusOffset = 0.0;

    // ========== НАСТРОЙКИ ПОЛЕТА ==========
    // Настройка длительности полета
    private static final int MIN_FLIGHT_TIME = 1200;  // Минимум 60 секунд в воздухе
    private static final int MAX_FLIGHT_TIME = 2400; // Максимум 120 секунд в воздухе

    // Настройка длительности отдыха
    private static final int MIN_REST_TIME = 200;     // Минимум 10 секунд на земле
    private static final int MAX_REST_TIME = 800;    // Максимум 40 секунд на земле

    // Скорость полета
    private static final double BASE_FLIGHT_SPEED = 0.4;
    /**
     * Used instead of BASE_FLIGHT_SPEED while angry, both in updateFlight and in
     * ChaikaFlightMoveControl.
     */
    private static final double ANGRY_FLIGHT_SPEED = 0.7;
    /**
     * Fraction of the gap between current and desired motion closed each tick; at 0.3 the motion
     * needs several ticks to swing round.
     */
    private static final double TURN_SPEED = 0.3;

    // Параметры взлета
    private static final double TAKEOFF_SPEED = 0.5;
    /**
     * Height band above the ground found by findGroundBelow. Below 4 blocks, maintainAltitude adds
     * lift; above 16, and only when calm, it adds sink.
     */
    private static final double MIN_ALTITUDE = 4.0;
    private static final double MAX_ALTITUDE = 16.0;

    // Дополнительные параметры
    private static final double HOVER_CHANCE = 0.02; // Шанс замереть в воздухе
    /**
     * Pitch limits in degrees used by updateRotationToMovement; glide and climb scale from 45,
     * dives from 60.
     */
    private static final float MAX_FLIGHT_PITCH = 45.0F;
    private static final float MAX_DIVE_PITCH = 60.0F;
    // ==============================================================

    public ChaikaEntity(EntityType<? extends ChaikaEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Starts in flying mode to match createNavigation's flying navigation;
        // switchToGroundNavigation and switchToFlyingNavigation later replace both together.
        this.moveControl = new ChaikaFlightMoveControl(this);
    }

    /**
     * Registers the three synced flags with false defaults; tick writes them each server tick.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ANGRY, false);
        builder.define(LANDING, false);
        builder.define(GRABBING, false);
    }

    /**
     * FOLLOW_RANGE 50 lets targeting goals track players up to 50 blocks away. MOVEMENT_SPEED
     * matters for ground movement, while flight speed comes from the constants above.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.8D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.FOLLOW_RANGE, 50.0D);
    }

    /**
     * Called while the Mob is being built, so a new mob starts with flying paths; setCanFloat lets
     * paths cross water.
     */
    @Override
    protected PathNavigation createNavigation(Level pLevel) {
        FlyingPathNavigation flyingNavigation = new FlyingPathNavigation(this, pLevel);
        flyingNavigation.setCanFloat(true);
        flyingNavigation.setCanOpenDoors(false);
        flyingNavigation.setCanPassDoors(true);
        return flyingNavigation;
    }

    /**
     * Used when a landing ends. The navigation and move control are replaced as a pair so ground
     * paths are walked by the plain MoveControl, and any current path is dropped with the old
     * navigation.
     */
    protected void switchToGroundNavigation() {
        this.navigation = new GroundPathNavigation(this, this.level());
        this.moveControl = new MoveControl(this);
    }

    /**
     * Used by takeOff and emergencyTakeOff, so every launch returns to flying paths and the custom
     * flight control.
     */
    protected void switchToFlyingNavigation() {
        this.navigation = new FlyingPathNavigation(this, this.level());
        this.moveControl = new ChaikaFlightMoveControl(this);
    }

    @Override
    public boolean causeFallDamage(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    /**
     * Any airborne moment counts, including a jump or a fall, while being in water, in a bubble
     * column or riding counts as not flying. Most flight, swarm and grab logic is gated on this.
     */
    @Override
    public boolean isFlying() {
        return !this.onGround() && !this.isInWaterOrBubble() && !this.isPassenger();
    }

    @Override
    protected void checkFallDamage(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
        // Полный иммунитет к урону от падения
    }

    // Агрессия
    public boolean isAngry() {
        return this.isAngry;
    }

    /**
     * Every call with true refills the cooldown to 600 ticks, so goals that call it each tick hold
     * anger at its full length until they stop. It also zeroes the rest and flight counters, so a
     * calmed mob starts its timings over.
     */
    public void setAngry(boolean angry) {
        this.isAngry = angry;
        if (angry) {
            this.angerCooldown = ANGER_DURATION;
            this.restingTicks = 0;
            this.flyingTicks = 0;

            if (this.level().isClientSide()) {
                this.angryAnimationState.start(this.tickCount);
            }
        } else {
            if (this.level().isClientSide()) {
                this.angryAnimationState.stop();
            }
        }
    }

    /**
     * Runs every tick from tick(); starting at 600, anger ends on the 600th call after the last
     * refill. restingTicks is held at 0 throughout, including on the tick anger ends.
     */
    private void updateAnger() {
        if (this.isAngry) {
            this.angerCooldown--;
            if (this.angerCooldown <= 0) {
                setAngry(false);
            }
            this.restingTicks = 0;
        }
    }

    // Хватание игрока
    private boolean trySpecialGrabAttack(Player target) {
        // The random roll is checked first, so the other conditions only matter on the one attempt
        // in 200 that passes it.
        if (this.random.nextDouble() < GRAB_CHANCE &&
                this.isFlying() &&
                !this.isGrabbingPlayer &&
                target.onGround() &&
                !target.isSpectator() &&
                !target.isCreative()) {

            this.isGrabbingPlayer = true;
            this.grabbedPlayer = target;
            this.grabTicks = 0;
            // Recorded so updateGrabAttack can release the player once the mob has climbed
            // GRAB_HEIGHT blocks above this point.
            this.grabStartY = this.getY();
            // Clearing the target ends the melee chase, so the carry is not interrupted by new
            // attacks.
            this.setTarget(null);

            // Телепортируем игрока под брюхо
            Vec3 chaikaPos = this.position();
            Vec3 playerTargetPos = new Vec3(
                    chaikaPos.x,
                    chaikaPos.y + PLAYER_VERTICAL_OFFSET,
                    chaikaPos.z
            );

            // Snaps the player straight under the mob before the first carry tick; the velocity is
            // zeroed and hurtMarked is set so the player's client receives the stopped motion.
            target.teleportTo(playerTargetPos.x, playerTargetPos.y, playerTargetPos.z);
            target.setDeltaMovement(Vec3.ZERO);
            target.setJumping(false);
            target.hurtMarked = true;

            if (this.level().isClientSide()) {
                this.grabAttackAnimationState.start(this.tickCount);
            }

            // Returning true makes doHurtTarget skip the normal damage and the setAngry call.
            return true;
        }
        return false;
    }

    private void updateGrabAttack() {
        // A carry whose player died or vanished ends at once without the release push or
        // particles.
        if (!this.isGrabbingPlayer || this.grabbedPlayer == null || !this.grabbedPlayer.isAlive()) {
            stopGrabAttack();
            return;
        }

        this.grabTicks++;

        // Условия отпускания игрока
        if (this.getY() >= this.level().getMaxBuildHeight() - 10 || this.grabTicks >= MAX_GRAB_TICKS) {
            // Also drops the player within 10 blocks of the world's build limit, before the mob
            // can climb into it.
            releasePlayer();
            return;
        }

        // Ускоренный подъем
        double verticalSpeed = 0.25;
        // Replaces all motion with a straight climb; updateFlight and swarm steering skip while
        // grabbing. If the full 0.25 per tick were kept, 20 blocks would take 80 ticks, under the
        // 100-tick cap.
        this.setDeltaMovement(0, verticalSpeed, 0);

        // Позиция игрока под брюхом
        Vec3 chaikaPos = this.position();
        Vec3 targetPlayerPos = new Vec3(
                chaikaPos.x,
                chaikaPos.y + PLAYER_VERTICAL_OFFSET,
                chaikaPos.z
        );

        // Интерполяция для мягкого следования
        Vec3 currentPlayerPos = this.grabbedPlayer.position();
        Vec3 toTarget = targetPlayerPos.subtract(currentPlayerPos);
        double distance = toTarget.length();

        // A player more than 5 blocks off, for example knocked away, is snapped back rather than
        // chased.
        if (distance > 5.0) { // Если игрок слишком далеко - мгновенная телепортация
            this.grabbedPlayer.teleportTo(targetPlayerPos.x, targetPlayerPos.y, targetPlayerPos.z);
            this.grabbedPlayer.setDeltaMovement(Vec3.ZERO);
        } else { // Иначе мягкое следование
            // Closing speed grows with the gap and caps at 0.5: a 1-block gap gives 0.3, and any
            // gap over about 1.67 gives 0.5. A fixed upward bias of min(0.125, 0.1) = 0.1 helps
            // the player keep up with the climb.
            double followSpeed = Math.min(distance * 0.3, 0.5);
            Vec3 playerMovement = toTarget.normalize().scale(followSpeed)
                    .add(0, Math.min(verticalSpeed * 0.5, 0.1), 0);
            // Blends halfway from the player's current velocity, so the pull tightens over a few
            // ticks instead of jerking.
            this.grabbedPlayer.setDeltaMovement(
                    this.grabbedPlayer.getDeltaMovement().lerp(playerMovement, 0.5)
            );
            this.grabbedPlayer.hurtMarked = true;
        }

        // Запрещаем игроку двигаться самостоятельно
        this.grabbedPlayer.setJumping(false);
        // Clears the strafe, vertical and forward inputs held on the server for this tick.
        this.grabbedPlayer.xxa = 0;
        this.grabbedPlayer.yya = 0;
        this.grabbedPlayer.zza = 0;

        // Синхронизируем поворот
        this.grabbedPlayer.setYRot(this.getYRot());
        // Turns the player to face where the mob faces, so the carried view follows the flight.
        this.grabbedPlayer.yHeadRot = this.getYRot();

        // Проверка высоты (не давайте взлететь слишком высоко)
        if (chaikaPos.y - this.grabStartY >= GRAB_HEIGHT) {
            // chaikaPos was taken before this tick's climb, so the height check lags by one tick
            // of movement.
            releasePlayer();
        }
    }

    /**
     * Drops the carried player with a light push: -0.2 downward and up to ±0.05 sideways. It then
     * clears the grab state in every case, even when the player is already dead.
     */
    private void releasePlayer() {
        if (this.grabbedPlayer != null && this.grabbedPlayer.isAlive()) {
            // Установить небольшую скорость вниз для плавного отпускания
            Vec3 releaseVelocity = new Vec3(
                    (this.random.nextDouble() - 0.5) * 0.1,
                    -0.2,
                    (this.random.nextDouble() - 0.5) * 0.1
            );

            this.grabbedPlayer.setDeltaMovement(releaseVelocity);

            // Синхронизировать скорость с клиентом
            this.grabbedPlayer.hurtMarked = true;

            // Визуальный эффект отпускания
            if (!this.level().isClientSide()) {
                // With a count of 0, sendParticles treats d0, d1 and d2 as a direction scaled by
                // the speed 1.0, so each of the 8 clouds drifts in a small random direction from
                // the player's mid-height.
                for (int i = 0; i < 8; i++) {
                    double d0 = this.random.nextGaussian() * 0.02;
                    double d1 = this.random.nextGaussian() * 0.02;
                    double d2 = this.random.nextGaussian() * 0.02;
                    ((ServerLevel) this.level()).sendParticles(ParticleTypes.CLOUD,
                            this.grabbedPlayer.getX(), this.grabbedPlayer.getY() + this.grabbedPlayer.getBbHeight()/2,
                            this.grabbedPlayer.getZ(), 0, d0, d1, d2, 1.0);
                }
            }
        }
        stopGrabAttack();
    }

    private void stopGrabAttack() {
        this.isGrabbingPlayer = false;
        this.grabbedPlayer = null;
        this.grabTicks = 0;

        if (this.level().isClientSide()) {
            this.grabAttackAnimationState.stop();
        }
    }

    // Взлет при контакте с водой
    private void checkWaterContact() {
        // Checked every tick; a carrying mob or one already taking off is not launched from water.
        if (this.isInWaterOrBubble() && !this.isTakingOff && !this.isGrabbingPlayer) {
            emergencyTakeOff();
        }
    }

    private void emergencyTakeOff() {
        // In water isFlying is false, so the only things that stop this launch are a takeoff
        // already running or the mob riding something.
        if (!this.isFlying() && !this.isTakingOff) {
            this.wantsToFly = true;
            this.isTakingOff = true;
            // Gives updateTakeoff the same 20-tick window as a normal takeoff; the 0.8 lift is
            // stronger than TAKEOFF_SPEED's 0.5 so the mob clears the water.
            this.takeoffTimer = 20;

            double angle = this.random.nextDouble() * Math.PI * 2;
            this.setDeltaMovement(
                    Math.cos(angle) * 0.3,
                    0.8,
                    Math.sin(angle) * 0.3
            );

            this.switchToFlyingNavigation();

            if (!this.level().isClientSide()) {
                for (int i = 0; i < 10; i++) {
                    ((ServerLevel) this.level()).sendParticles(ParticleTypes.SPLASH,
                            this.getRandomX(1.0), this.getRandomY(), this.getRandomZ(1.0),
                            1, 0, 0, 0, 0);
                }
            }
        }
    }

    // Логика стаи
    private void checkAndStartSwarm() {
        // Only a calm, targetless, free-flying mob that is not carrying anyone and not already
        // swarming can start a swarm.
        if (this.isInSwarm || this.getTarget() != null || !this.isFlying() || this.isGrabbingPlayer || this.isAngry) {
            return;
        }

        // Ищем игроков в радиусе
        List<Player> nearbyPlayers = this.level().getEntitiesOfClass(
                Player.class,
                this.getBoundingBox().inflate(50.0)
        );

        // Checks every player within 50 blocks in turn. A failed coin flip moves on to the next
        // player, so crowded areas give more chances.
        for (Player player : nearbyPlayers) {
            // Находим ближайших чаек рядом с игроком
            AABB checkBox = player.getBoundingBox().inflate(30.0);
            // Counts other airborne, non-swarming mobs of this type within 30 blocks of the
            // player, not of this mob, excluding this mob.
            List<ChaikaEntity> nearbyChaikas = this.level().getEntitiesOfClass(
                    ChaikaEntity.class,
                    checkBox,
                    chaika -> chaika != this && chaika.isFlying() && !chaika.isInSwarm
            );

            // Если достаточно чаек, создаем стаю
            if (nearbyChaikas.size() >= MIN_SWARM_COUNT - 1 && this.random.nextInt(2) == 0) {
                // Only this mob joins; the others found in the count start their own swarm only
                // when their own check passes.
                startSwarm(player);
                return;
            }
        }
    }

    /**
     * Sets up a 200-tick orbit of the given player with random phases that keep swarming mobs
     * apart.
     */
    private void startSwarm(Player target) {
        this.isInSwarm = true;
        this.swarmTicks = SWARM_DURATION;
        this.swarmTargetPlayer = target;
        this.swarmAngleOffset = this.random.nextDouble() * Math.PI * 2;
        // (random − 0.5) × 5 × 0.5 gives a value in ±1.25, used as a phase inside the radius sine
        // rather than as a length.
        this.swarmRadiusOffset = (this.random.nextDouble() - 0.5) * SWARM_RADIUS * 0.5;
    }

    private void updateSwarmMovement() {
        // Any invalid state just clears the flag, leaving the mob's current motion and the timer
        // as they are.
        if (!this.isInSwarm || this.swarmTargetPlayer == null || !this.swarmTargetPlayer.isAlive() || this.isGrabbingPlayer) {
            this.isInSwarm = false;
            return;
        }

        this.swarmTicks--;

        if (this.swarmTicks <= 0) {
            this.isInSwarm = false;
            return;
        }

        Vec3 playerPos = this.swarmTargetPlayer.position();
        // The angle grows by 0.1 radian per tick from the shared tickCount, so one lap takes about
        // 63 ticks.
        double time = this.tickCount * 0.1;
        double angle = time + this.swarmAngleOffset;
        // The radius oscillates between 3 and 7 blocks, and the height uses a slower 0.3 factor
        // for a ±3 block bob.
        double radius = SWARM_RADIUS + Math.sin(time * 0.5 + this.swarmRadiusOffset) * 2.0;

        Vec3 targetPos = new Vec3(
                playerPos.x + Math.cos(angle) * radius,
                playerPos.y + SWARM_HEIGHT + Math.sin(time * 0.3) * 3.0,
                playerPos.z + Math.sin(angle) * radius
        );

        Vec3 toTarget = targetPos.subtract(this.position());
        double distance = toTarget.length();

        // Within half a block of the moving orbit point, the mob keeps its current motion instead
        // of steering.
        if (distance > 0.5) {
            Vec3 direction = toTarget.normalize();
            // Speed is a tenth of the gap, capped at 0.4: a 2-block gap gives 0.2, and any gap of
            // 4 or more gives 0.4.
            double speed = Math.min(distance * 0.1, 0.4);
            Vec3 swarmMotion = direction.scale(speed);

            // Steers only a fifth of the way toward the orbit motion each tick, which keeps the
            // circling smooth.
            this.setDeltaMovement(this.getDeltaMovement().lerp(swarmMotion, 0.2));
            this.updateRotationToMovement(swarmMotion, 0.4F);
        }
    }

    // Вспомогательные методы
    private void updateRotationToMovement(Vec3 movement, float rotationSpeed) {
        // A squared horizontal speed of 0.001, about 0.03 blocks per tick, is needed before the
        // mob turns; slower motion leaves yaw and pitch alone.
        if (movement.horizontalDistanceSqr() > 0.001) {
            // atan2 measures from +x, while the game's yaw 0 faces +z, hence the −90 degrees.
            float targetYaw = (float)(Mth.atan2(movement.z, movement.x) * (180.0 / Math.PI)) - 90.0F;
            this.setYRot(Mth.rotLerp(rotationSpeed, this.getYRot(), targetYaw));
            this.yHeadRot = this.getYRot();
            this.yBodyRot = this.getYRot();

            if (this.isFlying()) {
                // ПРОСТАЯ ЛОГИКА ПОВОРОТА
                float horizontalSpeed = (float) movement.horizontalDistance();

                // Covers level or falling flight faster than 0.1; the speed factor reaches 1 at
                // 0.33. For example, a speed of 0.2 gives a factor of 0.6 and a target pitch of
                // −27, or −36 when sinking faster than 0.05.
                if (horizontalSpeed > 0.1 && movement.y <= 0) {
                    // Если летим горизонтально (и без подъема)
                    float speedFactor = Math.min(horizontalSpeed * 3.0F, 1.0F);
                    float targetPitch = -MAX_FLIGHT_PITCH * speedFactor; // Фиксированный угол для планирования

                    // Если пикируем (опускаемся)
                    if (movement.y < -0.05) {
                        targetPitch = -MAX_DIVE_PITCH * speedFactor;
                    }

                    this.setXRot(Mth.rotLerp(rotationSpeed * 0.8F, this.getXRot(), targetPitch));
                } else if (movement.y > 0.1) {
                    // Подъем
                    float climbFactor = Math.min((float)Math.abs(movement.y) * 2.0F, 1.0F);
                    // Climbing faster than 0.1 gives a pitch target scaled by rise: a rise of 0.3
                    // gives a factor of 0.6 and 45 × 0.7 × 0.6 = 18.9 degrees.
                    float targetPitch = MAX_FLIGHT_PITCH * 0.7F * climbFactor; // Фиксированный угол подъема
                    this.setXRot(Mth.rotLerp(rotationSpeed * 0.5F, this.getXRot(), targetPitch));
                } else {
                    // Зависание - выравнивание
                    this.setXRot(Mth.rotLerp(rotationSpeed * 0.3F, this.getXRot(), 0.0F));
                }
            }
        }
    }

    // Полет
    private void updateFlight() {
        // Free flight only; landing, takeoff, swarming and carrying each drive motion elsewhere.
        if (!this.isFlying() || this.isLanding || this.isTakingOff || this.isInSwarm || this.isGrabbingPlayer) {
            return;
        }

        this.flyingTicks++;

        // В агрессии стаю не создаем
        if (!this.isAngry) {
            // Шанс создания стаи
            if (this.random.nextInt(100) == 0) {
                // A one-in-100 chance per tick of trying to start a swarm.
                checkAndStartSwarm();
            }
        }

        // Шанс зависнуть (не в агрессии)
        if (this.random.nextFloat() < HOVER_CHANCE &&
                this.flightDirection != null && !this.isAngry) {
            // About 2% of ticks, a calm mob brakes to 30% speed and holds its direction for 10
            // ticks; returning here also skips this tick's landing check.
            this.setDeltaMovement(this.getDeltaMovement().scale(0.3));
            this.directionChangeCooldown = 10;
            return;
        }

        if (this.directionChangeCooldown <= 0 || this.flightDirection == null) {
            // Angry mobs re-aim every 10 to 29 ticks, and calm ones wander for 20 to 59 ticks per
            // direction.
            updateFlightDirection();
            // В агрессии меняем направление чаще
            this.directionChangeCooldown = this.isAngry ?
                    10 + this.random.nextInt(20) :
                    20 + this.random.nextInt(40);
        } else {
            this.directionChangeCooldown--;
        }

        if (this.flightDirection != null) {
            Vec3 currentMotion = this.getDeltaMovement();
            // Быстрее в агрессии
            double speed = this.isAngry ? ANGRY_FLIGHT_SPEED : BASE_FLIGHT_SPEED;
            Vec3 desiredMotion = this.flightDirection.scale(speed);

            // Moves 30% of the way toward the desired motion; maintainAltitude is what actually
            // applies it to the entity.
            Vec3 newMotion = currentMotion.lerp(desiredMotion, TURN_SPEED);

            // Держим высоту над землей
            maintainAltitude(newMotion);
            this.updateRotationToMovement(newMotion, this.isAngry ? 0.4F : 0.3F);
        }

        // Проверяем, нужно ли приземляться (только не в агрессии и не всегда)
        if (!this.isAngry && this.flyingTicks > MIN_FLIGHT_TIME) {
            // Редкая проверка приземления
            if (this.random.nextInt(200) == 0) {
                // После максимального времени полета приземляемся при каждой проверке
                if (this.flyingTicks > MAX_FLIGHT_TIME || this.random.nextInt(100) == 0) {
                    // After 1200 flying ticks, a one-in-200 roll runs each tick. Before 2400 ticks
                    // it must also pass one in 100, about one in 20,000 per tick; after that every
                    // roll that passes lands.
                    startLandingProcedure();
                }
            }
        }
    }

    /**
     * Applies the motion passed in, adding 0.05 lift below MIN_ALTITUDE or 0.03 sink above
     * MAX_ALTITUDE when calm. When no solid block lies within the 20 scanned below, the motion is
     * left uncorrected, so the sink only acts while ground is within that range.
     */
    private void maintainAltitude(Vec3 motion) {
        BlockPos groundPos = findGroundBelow();
        if (groundPos != null) {
            double currentHeight = this.getY() - groundPos.getY();
            if (currentHeight < MIN_ALTITUDE) {
                this.setDeltaMovement(motion.add(0, 0.05, 0));
            } else if (currentHeight > MAX_ALTITUDE && !this.isAngry) {
                this.setDeltaMovement(motion.add(0, -0.03, 0));
            } else {
                this.setDeltaMovement(motion);
            }
        } else {
            this.setDeltaMovement(motion);
        }
    }

    /**
     * Scans from the mob's own block down through 19 blocks below and returns the first solid one,
     * or null.
     */
    private BlockPos findGroundBelow() {
        BlockPos currentPos = this.blockPosition();
        for (int i = 0; i < 20; i++) {
            BlockPos checkPos = currentPos.below(i);
            if (this.level().getBlockState(checkPos).isSolid()) {
                return checkPos;
            }
        }
        return null;
    }

    /**
     * An angry mob with a target flies straight at it with the vertical part halved. For example
     * (0.6, 0.8, 0) becomes (0.6, 0.4, 0), renormalised to about (0.83, 0.55, 0). Otherwise it
     * picks a random heading within ±0.15 radian of level.
     */
    private void updateFlightDirection() {
        if (this.isAngry && this.getTarget() != null) {
            LivingEntity target = this.getTarget();
            Vec3 toTarget = target.position().subtract(this.position()).normalize();
            this.flightDirection = new Vec3(toTarget.x, toTarget.y * 0.5, toTarget.z).normalize();
        } else {
            double horizontalAngle = this.random.nextDouble() * Math.PI * 2;
            double verticalAngle = (this.random.nextDouble() * 0.3) - 0.15;

            this.flightDirection = new Vec3(
                    Math.cos(horizontalAngle) * Math.cos(verticalAngle),
                    Math.sin(verticalAngle),
                    Math.sin(horizontalAngle) * Math.cos(verticalAngle)
            ).normalize();
        }
    }

    // Приземление
    private void startLandingProcedure() {
        // A landing is never started while swarming, carrying or angry.
        if (this.isInSwarm || this.isGrabbingPlayer || this.isAngry) return;

        Vec3 landingSpot = findGoodLandingSpot();
        // When no spot is found, the mob keeps flying and flyingTicks keeps growing, so a later
        // roll tries again.
        if (landingSpot != null) {
            this.isLanding = true;
            this.landingTarget = landingSpot;
            this.wantsToFly = false;
        }
    }

    /**
     * Samples 9 rings at radii 0, 4, …, 32 blocks with 12 evenly spaced points each, nearest ring
     * first, and returns the first clear ground. For example, ground at (10, 63, −5) gives (10.5,
     * 64.0, −4.5).
     */
    private Vec3 findGoodLandingSpot() {
        Vec3 currentPos = this.position();

        // Ищем место вокруг себя (до 32 блоков по радиусу)
        for (int radius = 0; radius <= 32; radius += 4) {
            for (int i = 0; i < 12; i++) {
                double angle = (2 * Math.PI * i) / 12;
                Vec3 testPos = currentPos.add(
                        Math.cos(angle) * radius,
                        -radius * 0.3, // Мягко опускаем цель
                        Math.sin(angle) * radius
                );

                BlockPos groundPos = findSolidGroundAt(testPos.x, testPos.z);
                if (groundPos != null && isLandingSpotClear(groundPos)) {
                    return new Vec3(groundPos.getX() + 0.5, groundPos.getY() + 1.0, groundPos.getZ() + 0.5);
                }
            }
        }
        return null;
    }

    /**
     * Scans 20 blocks down from the mob's own height, not from the sample point's, so ground more
     * than 19 blocks below the mob is never found.
     */
    private BlockPos findSolidGroundAt(double x, double z) {
        int blockX = Mth.floor(x);
        int blockZ = Mth.floor(z);
        int startY = Mth.floor(this.getY());

        for (int y = startY; y > startY - 20; y--) {
            BlockPos pos = new BlockPos(blockX, y, blockZ);
            BlockState state = this.level().getBlockState(pos);
            if (state.isSolid() && !state.is(Blocks.WATER) && !state.is(Blocks.LAVA)) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Requires the three blocks above the ground to be non-solid, leaving headroom to stand and to
     * take off.
     */
    private boolean isLandingSpotClear(BlockPos groundPos) {
        for (int i = 1; i <= 3; i++) {
            if (this.level().getBlockState(groundPos.above(i)).isSolid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each server tick steers toward landingTarget until the mob reaches it or touches ground,
     * then switches to ground mode and resets the flight state.
     */
    private void performLanding() {
        if (!this.isLanding || this.landingTarget == null) return;

        Vec3 toTarget = this.landingTarget.subtract(this.position());
        double distance = toTarget.length();

        // Touching ground anywhere also ends the landing, where the gull is; only a gull that
        // reached the chosen spot is set on it.
        if (distance < 0.5 || this.onGround()) {
            if (distance < 0.5) this.setPos(this.landingTarget);
            // Stops all motion so the mob does not slide or bounce after setting down.
            this.setDeltaMovement(Vec3.ZERO);

            this.isLanding = false;
            this.flyingTicks = 0;
            this.restingTicks = 0;
            this.flightDirection = null;
            this.wantsToFly = false;

            // Ground navigation from here on until takeOff or emergencyTakeOff switches back.
            this.switchToGroundNavigation();
            return;
        }

        Vec3 direction = toTarget.normalize();
        // Approach speed is 15% of the distance, capped at 0.3, plus a constant 0.1 sink: a
        // 10-block gap gives 0.3, and a 1-block gap gives 0.15.
        Vec3 landingMotion = direction.scale(Math.min(distance * 0.15, 0.3)).add(0, -0.1, 0);
        this.setDeltaMovement(this.getDeltaMovement().lerp(landingMotion, 0.3));
        this.updateRotationToMovement(landingMotion, 0.4F);
    }

    // Взлет
    private void takeOff() {
        // Only a grounded, idle mob may launch; the flags keep takeoff from overlapping a swarm, a
        // carry or another launch.
        if (!this.onGround() || this.isTakingOff || this.isInSwarm || this.isGrabbingPlayer) return;

        // В агрессии отсюда не взлетаем
        if (this.isAngry) {
            return;
        }

        // Не в агрессии - проверяем условия
        if (this.restingTicks < MIN_REST_TIME && this.random.nextInt(100) > 10) {
            // Before 200 rest ticks, a launch passes this gate only when the roll is 10 or less,
            // 11 times in 100.
            return;
        }

        // Up to 800 rest ticks, a further one-in-200 roll must pass; past 800 every call launches.
        if (this.restingTicks <= MAX_REST_TIME && this.random.nextInt(200) != 0) {
            return;
        }

        // Взлет
        this.wantsToFly = true;
        // Starts the 20-tick window that updateTakeoff counts down.
        this.isTakingOff = true;
        this.takeoffTimer = 20;
        this.restingTicks = 0;

        double angle = this.random.nextDouble() * Math.PI * 2;
        // Launches at 0.5 up and 0.5 sideways in a random direction.
        this.setDeltaMovement(
                Math.cos(angle) * TAKEOFF_SPEED,
                TAKEOFF_SPEED,
                Math.sin(angle) * TAKEOFF_SPEED
        );

        this.switchToFlyingNavigation();
    }

    /**
     * While still on the ground during the 20 ticks, it keeps the upward speed at least 0.3. The
     * takeoff ends on the first tick the mob is airborne or when the timer runs out, whichever
     * comes first.
     */
    private void updateTakeoff() {
        if (!this.isTakingOff) return;

        this.takeoffTimer--;
        if (this.takeoffTimer > 0 && !this.isFlying()) {
            Vec3 currentMotion = this.getDeltaMovement();
            if (currentMotion.y < 0.1) {
                this.setDeltaMovement(currentMotion.x, 0.3, currentMotion.z);
            }
        } else {
            this.isTakingOff = false;
            this.flyingTicks = 0;
        }
    }

    // Цели и AI
    static class ChaikaFlightMoveControl extends MoveControl {
        /**
         * Replaces the default walking control while flying; speed comes from the flight constants
         * times the goal's modifier, not from the movement speed attribute.
         */
        private final ChaikaEntity chaika;

        public ChaikaFlightMoveControl(ChaikaEntity chaika) {
            super(chaika);
            this.chaika = chaika;
        }

        @Override
        public void tick() {
            // Steers only while a path is active; otherwise it drops to waiting.
            if (this.operation == MoveControl.Operation.MOVE_TO && !this.chaika.getNavigation().isDone()) {
                Vec3 target = new Vec3(this.wantedX, this.wantedY, this.wantedZ);
                Vec3 pos = this.chaika.position();
                Vec3 diff = target.subtract(pos);
                double distance = diff.length();

                // Within half a block of the waypoint, it halves the speed and waits for the
                // navigation to supply the next one.
                if (distance < 0.5) {
                    this.operation = MoveControl.Operation.WAIT;
                    this.chaika.setDeltaMovement(this.chaika.getDeltaMovement().scale(0.5));
                } else {
                    Vec3 normalized = diff.normalize();
                    // For example, an angry chase with the attack goal's 1.4 modifier gives 0.7 ×
                    // 1.4 = 0.98 blocks per tick.
                    double speed = this.chaika.isAngry() ? ANGRY_FLIGHT_SPEED : BASE_FLIGHT_SPEED;
                    Vec3 desiredMotion = normalized.scale(speed * this.speedModifier);

                    // Steers a fifth of the way toward the desired motion each tick, so turns take
                    // several ticks.
                    this.chaika.setDeltaMovement(this.chaika.getDeltaMovement().lerp(desiredMotion, 0.2));

                    float yaw = (float)(Mth.atan2(normalized.z, normalized.x) * (180.0 / Math.PI)) - 90.0F;
                    // Yaw turns at most 10 degrees per tick toward the waypoint, and the body and
                    // head follow it.
                    this.chaika.setYRot(this.rotlerp(this.chaika.getYRot(), yaw, 10.0F));
                    this.chaika.yBodyRot = this.chaika.getYRot();
                    this.chaika.yHeadRot = this.chaika.getYRot();
                }
            } else {
                this.operation = MoveControl.Operation.WAIT;
                if (this.chaika.isFlying()) {
                    // Without a path an airborne mob loses 5% of its speed per tick, which slows
                    // it gradually instead of stopping it.
                    this.chaika.setDeltaMovement(this.chaika.getDeltaMovement().scale(0.95));
                }
            }
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence among goals sharing a flag, so floating and the angry
        // attack come first.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chases at 1.4 times speed and keeps chasing a target that is out of sight; every check
        // also refreshes anger.
        this.goalSelector.addGoal(1, new ChaikaAngryAttackGoal(this, 1.4D, true));
        this.goalSelector.addGoal(2, new PanicGoal(this, 1.8D));
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(4, new TemptGoal(this, 1.25D,
                Ingredient.of(Items.COD, Items.SALMON, Items.TROPICAL_FISH, Items.PUFFERFISH), false));
        this.goalSelector.addGoal(5, new FollowParentGoal(this, 1.1D));
        // Runs the takeoff and wandering flight; the stroll goal below is limited to grounded
        // mobs.
        this.goalSelector.addGoal(7, new ChaikaFlightGoal(this));
        this.goalSelector.addGoal(6, new RandomStrollGoal(this, 1.0D) {
            @Override
            public boolean canUse() {
                return !ChaikaEntity.this.isFlying() && super.canUse();
            }
        });
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        // setAlertOthers lets a hurt mob alert nearby mobs; alertOther below angers only those of
        // this type.
        this.targetSelector.addGoal(1, new ChaikaHurtByOtherGoal(this).setAlertOthers());
    }

    /**
     * Every time the melee goal is allowed to start or continue, anger is refilled, so anger lasts
     * 600 ticks after the chase ends.
     */
    private static class ChaikaAngryAttackGoal extends MeleeAttackGoal {
        private final ChaikaEntity chaika;

        public ChaikaAngryAttackGoal(ChaikaEntity chaika, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(chaika, speedModifier, followingTargetEvenIfNotSeen);
            this.chaika = chaika;
        }

        @Override
        public boolean canUse() {
            boolean canUse = super.canUse();
            if (canUse) {
                chaika.setAngry(true);
            }
            return canUse;
        }

        @Override
        public boolean canContinueToUse() {
            boolean canContinue = super.canContinueToUse();
            if (canContinue) {
                chaika.setAngry(true);
            }
            return canContinue;
        }
    }

    /**
     * Turns being hurt into anger for this mob and for nearby mobs of its own type.
     */
    private static class ChaikaHurtByOtherGoal extends HurtByTargetGoal {
        private final ChaikaEntity chaika;

        public ChaikaHurtByOtherGoal(ChaikaEntity chaika) {
            super(chaika);
            this.chaika = chaika;
        }

        @Override
        public boolean canUse() {
            boolean canUse = super.canUse();
            if (canUse) {
                chaika.setAngry(true);
            }
            return canUse;
        }

        @Override
        public void start() {
            super.start();
            chaika.setAngry(true);
        }

        @Override
        protected void alertOther(Mob alertedMob, LivingEntity target) {
            // Other mob types passed in are ignored, because the default alert is not called.
            if (alertedMob instanceof ChaikaEntity otherChaika) {
                otherChaika.setAngry(true);
                otherChaika.setTarget(target);
            }
        }
    }

    /**
     * Holds the MOVE flag, so while it runs no other movement goal with that flag can run
     * alongside it.
     */
    private static class ChaikaFlightGoal extends Goal {
        private final ChaikaEntity chaika;

        public ChaikaFlightGoal(ChaikaEntity chaika) {
            this.chaika = chaika;
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Flight starts only from the ground and while not angry; takeOff decides when it goes.
            return this.chaika.onGround() && !this.chaika.isAngry;
        }

        @Override
        public void start() {
            // takeOff may decline to launch; the mob then stays grounded, and canContinueToUse
            // ends the goal on its next check.
            this.chaika.takeOff();
        }

        @Override
        public boolean canContinueToUse() {
            // The goal ends once the mob lands or starts a landing, or when wantsToFly is cleared.
            return this.chaika.isFlying() && !this.chaika.isLanding && this.chaika.wantsToFly;
        }

        @Override
        public void tick() {
            // The flight step's own guards make it return early while landing, taking off,
            // swarming or carrying.
            this.chaika.updateFlight();
        }
    }

    // Методы для разведения и атаки
    public boolean isFood(ItemStack pStack) {
        // The same four fish the TemptGoal uses, so the items that lure the mob are also the items
        // that breed it.
        return pStack.is(Items.COD) || pStack.is(Items.SALMON) ||
                pStack.is(Items.TROPICAL_FISH) || pStack.is(Items.PUFFERFISH);
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        // The offspring comes from the registered entity type and can be null, hence the Nullable
        // annotation.
        return ModEntities.CHAIKA.get().create(pLevel);
    }

    /**
     * A hit on a player first gets a chance to become a grab, which deals no damage. Any other
     * attempt angers the mob and then deals normal melee damage.
     */
    @Override
    public boolean doHurtTarget(Entity pEntity) {
        if (pEntity instanceof Player player) {
            if (trySpecialGrabAttack(player)) {
                return true;
            }
        }

        this.setAngry(true);

        boolean result = super.doHurtTarget(pEntity);

        if (result && this.level().isClientSide()) {
            this.flyAttackAnimationState.start(this.tickCount);
        }

        return result;
    }

    // Анимации
    private void updateAnimationStates() {
        // Reads only client-side state and the synced flags, so it mirrors what the server decided
        // on its last sync.
        boolean isFlying = this.isFlying();
        boolean isMovingHorizontally = this.getDeltaMovement().horizontalDistanceSqr() > 0.001;

        // A grab overrides every other animation; the other states are left as they were until the
        // grab flag drops.
        if (this.entityData.get(GRABBING)) {
            this.grabAttackAnimationState.startIfStopped(this.tickCount);
            return;
        }

        if (this.entityData.get(ANGRY)) {
            this.angryAnimationState.startIfStopped(this.tickCount);
        } else {
            this.angryAnimationState.stop();
        }

        // Landing takes precedence over the flight and ground animations; takeoff counts as flying
        // so the wings start at once.
        if (this.entityData.get(LANDING)) {
            this.landingAnimationState.startIfStopped(this.tickCount);
        } else if (this.isTakingOff || isFlying) {
            this.flyAnimationState.startIfStopped(this.tickCount);
            this.walkAnimationState.stop();
            this.sitAnimationState.stop();
        } else {
            // An airborne mob never reaches this branch, so only walking or sitting is chosen
            // here.
            if (isMovingHorizontally && this.onGround()) {
                this.walkAnimationState.startIfStopped(this.tickCount);
                this.flyAnimationState.stop();
                this.sitAnimationState.stop();
            } else if (this.onGround()) {
                this.sitAnimationState.startIfStopped(this.tickCount);
                this.flyAnimationState.stop();
                this.walkAnimationState.stop();
            }
        }
    }

    @Override
    public void tick() {
        // The base tick moves the entity with last tick's motion first, so every motion set below
        // takes effect on the next tick.
        super.tick();

        this.updateAnger();

        this.checkWaterContact();

        // The carry runs before the rest, takeoff and flight logic, which all check
        // isGrabbingPlayer.
        if (this.isGrabbingPlayer) {
            this.updateGrabAttack();
        }

        // Only a calm, settled mob counts rest time; being on the ground also zeroes the flight
        // counter.
        if (this.onGround() && !this.isTakingOff && !this.isAngry && !this.isGrabbingPlayer) {
            this.restingTicks++;
            this.flyingTicks = 0;
        }

        if (this.isTakingOff) {
            this.updateTakeoff();
        }

        if (this.isInSwarm) {
            this.updateSwarmMovement();
        }

        if (this.level().isClientSide()) {
            this.updateAnimationStates();
        }

        // Landing and flight are decided only on the server; the client follows through movement
        // sync and the three flags.
        if (!this.level().isClientSide) {
            if (this.isLanding && !this.isGrabbingPlayer && !this.isAngry) {
                this.performLanding();
            }

            // Landing runs before flight, so a landing finished this tick is followed by no flight
            // step in the same tick.
            if (this.isFlying() && !this.isLanding && !this.isTakingOff && !this.isGrabbingPlayer && !this.isInSwarm) {
                this.updateFlight();
            }

            // Written every server tick so the client's animation choice follows the server's
            // state.
            this.entityData.set(ANGRY, this.isAngry);
            this.entityData.set(LANDING, this.isLanding);
            this.entityData.set(GRABBING, this.isGrabbingPlayer);
        }
    }

    // Геттеры
    public int getFlyingTicks() { return this.flyingTicks; }
    /**
     * Read-only views of the internal counters and flags; apart from setAngry, none can be changed
     * from outside.
     */
    public int getRestingTicks() { return this.restingTicks; }
    public boolean isLanding() { return this.isLanding; }
    public boolean isTakingOff() { return this.isTakingOff; }
    public boolean isInSwarm() { return this.isInSwarm; }
    public int getSwarmTicks() { return this.swarmTicks; }
    public boolean isGrabbingPlayer() { return this.isGrabbingPlayer; }
    public int getGrabTicks() { return this.grabTicks; }
    public int getAngerCooldown() { return this.angerCooldown; }
}
