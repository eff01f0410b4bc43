// Stand-in for the host (Minecraft 1.21.1 / Forge): an entity. It moves by its delta movement with block
// collision (onGround), finds water from the fluid of the blocks it touches, and calls entityInside for the
// blocks it stands in. Yaw convention: facing yRot means moving along (-sin yRot, cos yRot).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps an entity's position, box, motion, pose and fall distance, and moves it through
 * whole-block collision. It reads water from the blocks it touches and lets each block it overlaps
 * react through entityInside. It is simpler than the Minecraft class in the places noted below.
 */
public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final int id = IDS.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    protected SynchedEntityData entityData;
    private CompoundTag persistentData;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private Pose pose = Pose.STANDING;
    private boolean onGround;
    private boolean noGravity;
    private boolean removed;
    private Entity vehicle;
    protected boolean wasTouchingWater;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public float fallDistance;
    public boolean hurtMarked;
    public int tickCount;
    public double xo;
    public double yo;
    public double zo;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(0, 0, 0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    // Position and rotation

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public double getEyeY() {
        return y + getEyeHeight();
    }

    public float getEyeHeight() {
        return dimensions.height() * 0.85f;
    }

    public double getRandomX(double scale) {
        return x + (2.0 * random.nextDouble() - 1.0) * getBbWidth() * 0.5 * scale;
    }

    public double getRandomY() {
        return y + getBbHeight() * random.nextDouble();
    }

    public double getRandomZ(double scale) {
        return z + (2.0 * random.nextDouble() - 1.0) * getBbWidth() * 0.5 * scale;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        moveTo(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getYHeadRot() {
        return yRot;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    /** The unit vector the entity looks along. */
    public Vec3 getViewVector(float partialTicks) {
        // The partialTicks argument is ignored and the current rotation is used, unlike Minecraft,
        // which blends in the previous tick's rotation when partialTicks is below 1.
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = -yRot * Mth.DEG_TO_RAD;
        float cosPitch = Mth.cos(pitch);
        return new Vec3(Mth.sin(yaw) * cosPitch, -Mth.sin(pitch), Mth.cos(yaw) * cosPitch);
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0f);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity entity) {
        return distanceToSqr(entity.x, entity.y, entity.z);
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceTo(Entity entity) {
        return Math.sqrt(distanceToSqr(entity));
    }

    // Size and pose

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbWidth() {
        return dimensions.width();
    }

    public float getBbHeight() {
        return dimensions.height();
    }

    public Pose getPose() {
        return pose;
    }

    /**
     * Pose is a plain field in this stub, so the size changes only when refreshDimensions is
     * called. In Minecraft the pose is synced data, and changing it refreshes the dimensions.
     */
    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public EntityDimensions getDefaultDimensions(Pose pose) {
        return type.getDimensions();
    }

    public EntityDimensions getDimensions(Pose pose) {
        return getDefaultDimensions(pose);
    }

    public void refreshDimensions() {
        this.dimensions = getDimensions(pose);
        this.bb = dimensions.makeBoundingBox(x, y, z);
    }

    // Motion

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** Adds the input, turned by the yaw and scaled to the speed, to the motion. */
    public void moveRelative(float speed, Vec3 input) {
        double lengthSqr = input.lengthSqr();
        if (lengthSqr < 1.0E-7) {
            return;
        }
        Vec3 v = (lengthSqr > 1.0 ? input.normalize() : input).scale(speed);
        float sin = Mth.sin(yRot * Mth.DEG_TO_RAD);
        float cos = Mth.cos(yRot * Mth.DEG_TO_RAD);
        setDeltaMovement(deltaMovement.add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }

    /** Moves by the vector, stopped by solid blocks, then updates onGround, fall distance and blocks inside. */
    public void move(MoverType type, Vec3 movement) {
        // Each block that blocksMotion counts as a full unit cube, and the MoverType is ignored.
        // Minecraft uses each block's own collision shape, so slabs, fences and stairs collide
        // differently there, and it steps living entities up low ledges, which never happens here.
        List<AABB> solids = new ArrayList<>();
        AABB sweep = bb.expandTowards(movement).inflate(1.0E-7);
        for (int bx = Mth.floor(sweep.minX); bx <= Mth.floor(sweep.maxX); bx++) {
            for (int by = Mth.floor(sweep.minY); by <= Mth.floor(sweep.maxY); by++) {
                for (int bz = Mth.floor(sweep.minZ); bz <= Mth.floor(sweep.maxZ); bz++) {
                    if (level.getBlockState(new BlockPos(bx, by, bz)).blocksMotion()) {
                        solids.add(new AABB(bx, by, bz, bx + 1, by + 1, bz + 1));
                    }
                }
            }
        }
        AABB box = bb;
        double dy = clip(solids, box, movement.y, 1);
        box = box.move(0, dy, 0);
        double dx = clip(solids, box, movement.x, 0);
        box = box.move(dx, 0, 0);
        // The axis order is always y, then x, then z. Minecraft also resolves y first but then
        // takes the smaller of x and z first, so corner slides can end a little differently.
        double dz = clip(solids, box, movement.z, 2);
        setPos(x + dx, y + dy, z + dz);
        horizontalCollision = dx != movement.x || dz != movement.z;
        verticalCollision = dy != movement.y;
        onGround = verticalCollision && movement.y < 0;
        BlockPos below = BlockPos.containing(x, y - 0.2, z);
        checkFallDamage(dy, onGround, level.getBlockState(below), below);
        Vec3 v = deltaMovement;
        setDeltaMovement(dx != movement.x ? 0 : v.x, dy != movement.y ? 0 : v.y, dz != movement.z ? 0 : v.z);
        checkInsideBlocks();
    }

    /** How far the box may move along one axis (0 x, 1 y, 2 z) before it meets a solid box. */
    private static double clip(List<AABB> solids, AABB box, double amount, int axis) {
        for (AABB s : solids) {
            boolean overlapX = box.maxX > s.minX + 1.0E-7 && box.minX < s.maxX - 1.0E-7;
            boolean overlapY = box.maxY > s.minY + 1.0E-7 && box.minY < s.maxY - 1.0E-7;
            boolean overlapZ = box.maxZ > s.minZ + 1.0E-7 && box.minZ < s.maxZ - 1.0E-7;
            if (axis == 0 && overlapY && overlapZ) {
                amount = amount > 0 && box.maxX <= s.minX ? Math.min(amount, s.minX - box.maxX)
                        : amount < 0 && box.minX >= s.maxX ? Math.max(amount, s.maxX - box.minX) : amount;
            } else if (axis == 1 && overlapX && overlapZ) {
                amount = amount > 0 && box.maxY <= s.minY ? Math.min(amount, s.minY - box.maxY)
                        : amount < 0 && box.minY >= s.maxY ? Math.max(amount, s.maxY - box.minY) : amount;
            } else if (axis == 2 && overlapX && overlapY) {
                amount = amount > 0 && box.maxZ <= s.minZ ? Math.min(amount, s.minZ - box.maxZ)
                        : amount < 0 && box.minZ >= s.maxZ ? Math.max(amount, s.maxZ - box.minZ) : amount;
            }
        }
        return amount;
    }

    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0) {
                // Damage goes straight to causeFallDamage with multiplier 1. Minecraft passes the
                // landing through the block's fallOn, so blocks such as hay bales can change the
                // damage there.
                causeFallDamage(fallDistance, 1.0f, damageSources().fall());
            }
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= (float) dy;
        }
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    protected void checkInsideBlocks() {
        AABB box = bb.inflate(-1.0E-7);
        for (int bx = Mth.floor(box.minX); bx <= Mth.floor(box.maxX); bx++) {
            for (int by = Mth.floor(box.minY); by <= Mth.floor(box.maxY); by++) {
                for (int bz = Mth.floor(box.minZ); bz <= Mth.floor(box.maxZ); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.getBlockState(pos);
                    state.getBlock().entityInside(state, level, pos, this);
                    if (removed) {
                        return;
                    }
                }
            }
        }
    }

    // Water

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public boolean isInWaterOrBubble() {
        // Bubble columns are not counted here, unlike Minecraft.
        return wasTouchingWater;
    }

    public boolean isInLava() {
        // Always false here, so lava is never detected, unlike Minecraft.
        return false;
    }

    protected void updateInWaterState() {
        // Any water in a touched block counts, whatever its fluid height, and flowing water never
        // pushes the entity. Minecraft checks the fluid height against the box and applies the
        // current.
        AABB box = bb.inflate(-0.001);
        wasTouchingWater = false;
        for (int bx = Mth.floor(box.minX); bx <= Mth.floor(box.maxX) && !wasTouchingWater; bx++) {
            for (int by = Mth.floor(box.minY); by <= Mth.floor(box.maxY) && !wasTouchingWater; by++) {
                for (int bz = Mth.floor(box.minZ); bz <= Mth.floor(box.maxZ); bz++) {
                    if (level.getFluidState(new BlockPos(bx, by, bz)).is(FluidTags.WATER)) {
                        wasTouchingWater = true;
                        break;
                    }
                }
            }
        }
        if (wasTouchingWater) {
            fallDistance = 0;
        }
    }

    public boolean isEyeInWater() {
        // Only the block at eye level is tested, not whether the eye is below the water surface in
        // it as Minecraft checks.
        return level.getFluidState(BlockPos.containing(x, getEyeY(), z)).is(FluidTags.WATER);
    }

    // Ticking and life

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        xo = x;
        yo = y;
        zo = z;
        updateInWaterState();
        if (y < level.getMinBuildHeight() - 64) {
            discard();
        }
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    protected boolean canRide(Entity entity) {
        return true;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Empty here, so no sound is ever played. Minecraft plays it unless the entity is silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    // Saving

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // These keys differ from Minecraft's save format, which stores position and rotation as
        // "Pos" and "Rotation" lists, so the tags do not match real saves.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putFloat("FallDistance", fallDistance);
        if (persistentData != null) {
            tag.put("ForgeData", persistentData.copy());
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        fallDistance = tag.getFloat("FallDistance");
        if (tag.contains("ForgeData")) {
            persistentData = tag.getCompound("ForgeData").copy();
        }
        readAdditionalSaveData(tag);
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + ", id " + id + ", "
                + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
