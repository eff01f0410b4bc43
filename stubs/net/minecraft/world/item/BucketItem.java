// Stand-in for the host (Minecraft 1.21.1 / Forge): a bucket holding a fluid; used on a block it places the fluid.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }

    /**
     * Places the fluid's block next to the clicked face when that spot is air or replaceable; a
     * player not in creative is left holding an empty bucket. The empty bucket picks nothing up here.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Fluid fluid = getFluid();
        if (fluid == Fluids.EMPTY) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        BlockState there = level.getBlockState(pos);
        if (!there.isAir() && !there.canBeReplaced()) {
            return InteractionResult.FAIL;
        }
        level.setBlockAndUpdate(pos, fluid.defaultFluidState().createLegacyBlock());
        Player player = context.getPlayer();
        if (player != null && !player.getAbilities().instabuild) {
            player.setItemInHand(context.getHand(), new ItemStack(Items.BUCKET));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
