// Stand-in for the host (Minecraft 1.21.1 / Forge): a living entity: health and attributes, the AI step and
// travel (gravity out of water, drag in it), air supply, hurt, death and its loot.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Adds health from attributes, air supply, hurt and death, and the per-tick AI step and travel to
 * an entity, in a much simpler form than Minecraft's.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health;
    private float speed;
    private int airSupply;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private int lastHurtByPlayerTime;
    private int invulnerableTime;
    private float lastHurt;
    private int noJumpDelay;
    private int noActionTime;
    protected boolean jumping;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public boolean swinging;
    public int swingTime;
    public float yHeadRot;
    public float yBodyRot;
    public float xxa;
    public float yya;
    public float zza;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier != null) {
            supplier.instances().forEach(attributes::put);
        }
        this.health = getMaxHealth();
        this.airSupply = getMaxAirSupply();
        refreshDimensions();
    }

    // Attributes and health

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = attributes.get(attribute);
        // A missing attribute falls back to its default value here. Minecraft throws for an
        // attribute the entity's supplier lacks.
        return instance == null ? attribute.value().getDefaultValue() : instance.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0.0f, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0f;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0f;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setZza(float zza) {
        this.zza = zza;
    }

    public void setYya(float yya) {
        this.yya = yya;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public boolean isBaby() {
        return false;
    }

    public net.minecraft.util.RandomSource getRandom() {
        return random;
    }

    public boolean isEffectiveAi() {
        return !level().isClientSide;
    }

    // Hands

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
    }

    // Combat

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public boolean canBeSeenAsEnemy() {
        return !isSpectator() && isAlive();
    }

    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    public boolean hasLineOfSight(Entity entity) {
        // Only compares levels here. Minecraft ray-casts for blocks in the way and gives up past
        // 128 blocks.
        return entity.level() == level();
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // The effect is dropped and true is returned, unlike Minecraft, which applies it.
        return true;
    }

    protected boolean isInvulnerableTo(DamageSource source) {
        return false;
    }

    /** Takes damage; within 10 ticks of a hit only the part above the last hit counts. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isDeadOrDying() || isInvulnerableTo(source)) {
            return false;
        }
        float dealt = amount;
        if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            if (amount <= lastHurt) {
                return false;
            }
            dealt = amount - lastHurt;
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        if (attacker instanceof Player) {
            lastHurtByPlayerTime = 100;
        }
        hurtTime = 10;
        // The raw amount comes off health here, with no armor, enchantment, effect or absorption
        // reduction and no knockback, unlike Minecraft.
        setHealth(health - dealt);
        // The hurt sound plays even on a killing blow, and getDeathSound is never used. There is
        // also no totem check, unlike Minecraft.
        playSound(getHurtSound(source), getSoundVolume(), 1.0f);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        setPose(Pose.DYING);
        if (level() instanceof ServerLevel serverLevel) {
            // Only the custom drops run here. Minecraft also rolls the loot table and drops
            // experience.
            dropCustomDeathLoot(serverLevel, source, lastHurtByPlayerTime > 0);
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // The safe distance is fixed at 3 here, while Minecraft reads it and an extra multiplier
        // from attributes. For example, a 5.5-block fall gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil((fallDistance - 3.0f) * multiplier);
        if (damage > 0) {
            hurt(source, damage);
            return true;
        }
        return false;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0f;
    }

    // Air

    public int getMaxAirSupply() {
        return 300;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void setAirSupply(int air) {
        this.airSupply = air;
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    protected int decreaseAirSupply(int air) {
        return air - 1;
    }

    protected int increaseAirSupply(int air) {
        return Math.min(air + 4, getMaxAirSupply());
    }

    // Ticking

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive()) {
            if (isEyeInWater() && !canBreatheUnderwater()) {
                setAirSupply(decreaseAirSupply(getAirSupply()));
                if (getAirSupply() == -20) {
                    setAirSupply(0);
                    hurt(damageSources().drown(), 2.0f);
                }
            } else if (getAirSupply() < getMaxAirSupply()) {
                setAirSupply(increaseAirSupply(getAirSupply()));
            }
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (lastHurtByPlayerTime > 0) {
            lastHurtByPlayerTime--;
        }
        if (isDeadOrDying() && ++deathTime >= 20) {
            discard();
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) {
            return;
        }
        aiStep();
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
        yBodyRot = Mth.rotLerp(0.3f, yBodyRot, getYRot());
    }

    public void aiStep() {
        if (noJumpDelay > 0) {
            noJumpDelay--;
        }
        if (isDeadOrDying()) {
            jumping = false;
            xxa = 0;
            zza = 0;
        } else if (isEffectiveAi()) {
            noActionTime++;
            serverAiStep();
        }
        if (jumping) {
            if (isInWater()) {
                setDeltaMovement(getDeltaMovement().add(0, 0.04, 0));
            } else if (onGround() && noJumpDelay == 0) {
                Vec3 v = getDeltaMovement();
                // The jump is fixed at 0.42 here, while Minecraft scales it by the block's jump
                // factor and Jump Boost.
                setDeltaMovement(v.x, 0.42, v.z);
                noJumpDelay = 10;
            }
        }
        xxa *= 0.98f;
        zza *= 0.98f;
        travel(new Vec3(xxa, yya, zza));
    }

    protected void serverAiStep() {
    }

    /** Moves by the input: drag 0.8 in water, else speed from the ground, gravity 0.08 and drag. */
    public void travel(Vec3 input) {
        if (isInWater()) {
            moveRelative(0.02f, input);
            move(MoverType.SELF, getDeltaMovement());
            Vec3 v = getDeltaMovement().scale(0.8);
            setDeltaMovement(v.x, isNoGravity() ? v.y : v.y - 0.005, v.z);
        } else {
            // Ground friction is fixed at 0.6 here, unlike Minecraft, which uses the block below,
            // so ice and slime behave like stone.
            float friction = onGround() ? 0.6f * 0.91f : 0.91f;
            float moveSpeed = onGround() ? getSpeed() * (0.21600002f / (0.6f * 0.6f * 0.6f)) : 0.02f;
            moveRelative(moveSpeed, input);
            move(MoverType.SELF, getDeltaMovement());
            Vec3 v = getDeltaMovement();
            double dy = isNoGravity() ? v.y : v.y - 0.08;
            setDeltaMovement(v.x * friction, dy * 0.98, v.z * friction);
        }
    }

    // Saving

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
        tag.putInt("Air", airSupply);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
        airSupply = tag.contains("Air") ? tag.getInt("Air") : airSupply;
    }
}
