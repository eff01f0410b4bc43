// Stand-in for the host (Minecraft 1.21.1 / Forge): how a server player uses items, on a block or in the air.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** A right-click on a block: RightClickBlock goes to the FORGE bus, then the item is used on the block. */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                       BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event =
                new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit.getDirection());
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return InteractionResult.PASS;
        }
        if (stack.isEmpty()) {
            return InteractionResult.PASS;
        }
        return stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }

    /** A right-click in the air: the item's use, whose resulting stack goes back into the hand. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level, player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }
}
