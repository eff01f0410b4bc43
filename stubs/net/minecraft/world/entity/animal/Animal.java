// Stand-in for the host (Minecraft 1.21.1 / Forge): an animal that falls in love when fed its food and
// breeds with a partner in love.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public abstract boolean isFood(ItemStack stack);

    public boolean isInLove() {
        return inLove > 0;
    }

    public void setInLove(Player player) {
        inLove = 600;
    }

    public void resetLove() {
        inLove = 0;
    }

    public boolean canFallInLove() {
        return inLove <= 0;
    }

    public boolean canMate(Animal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    /** The offspring joins the world as a baby; both parents wait 6000 ticks before breeding again. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        if (child == null) {
            return;
        }
        child.setBaby(true);
        child.moveTo(getX(), getY(), getZ(), 0.0f, 0.0f);
        setAge(6000);
        partner.setAge(6000);
        resetLove();
        partner.resetLove();
        // Unlike Minecraft, no experience orbs are dropped and no breeding stats are awarded.
        level.addFreshEntity(child);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getAge() != 0) {
            inLove = 0;
        }
        if (inLove > 0) {
            inLove--;
        }
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Feeding a baby does nothing in this stub, whereas Minecraft uses up the food and speeds
        // up the baby's growth.
        if (isFood(stack) && getAge() == 0 && canFallInLove()) {
            if (!level().isClientSide) {
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                setInLove(player);
            }
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }
}
