// Stand-in for the host (Minecraft 1.21.1 / Forge): a mob with goal and target selectors, move and look
// controls, navigation and a target. Its server AI step runs targets, goals, navigation, then the controls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl;
    protected LookControl lookControl;
    protected PathNavigation navigation;
    protected int xpReward;
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.moveControl = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.navigation = createNavigation(level);
        if (!level.isClientSide) {
            registerGoals();
        }
    }

    /**
     * Vanilla builds on the living-entity attributes plus follow range and leaves out attack
     * damage, which this stub adds.
     */
    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.7)
                .add(Attributes.ATTACK_DAMAGE, 2.0)
                .add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.0)
                .add(Attributes.ARMOR, 0.0);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public GoalSelector getGoalSelector() {
        return goalSelector;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public int getMaxHeadXRot() {
        return 40;
    }

    public int getMaxHeadYRot() {
        return 75;
    }

    public int getHeadRotSpeed() {
        return 10;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    /** In reach when the box grown by 0.8 sideways meets the target's box. */
    public boolean isWithinMeleeAttackRange(LivingEntity entity) {
        // Vanilla inflates by the square root of 2.04 minus 0.6, about 0.83.
        AABB reach = getBoundingBox().inflate(0.8, 0.0, 0.8);
        return reach.intersects(entity.getBoundingBox());
    }

    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Vanilla also applies knockback and weapon enchantment effects.
        return target.hurt(damageSources().mobAttack(this), damage);
    }

    @Override
    protected void serverAiStep() {
        // Both selectors run fully every tick; vanilla does a full pass only every other tick.
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Vanilla handles leads first.
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Vanilla also saves loot pickup, equipment and other mob state.
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
