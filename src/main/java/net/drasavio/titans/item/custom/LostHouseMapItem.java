/*
 * A held item that, when used, locates the nearest "titans:lost_house" structure and swaps one of
 * itself for a filled map centred there, with a red X target and a translated name. The server
 * resolves the structure holder, asks the chunk generator for the closest instance within range of
 * the player, then creates, decorates and names the map before adjusting the player's items. On
 * the client, and on either lookup failure, nothing changes in the inventory. The failure cases
 * also send an action-bar message.
 */
package net.drasavio.titans.item.custom;

import com.mojang.datafixers.util.Pair;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class LostHouseMapItem extends Item {
    public static final ResourceKey<Structure> LOST_HOUSE_KEY = ResourceKey.create(
            Registries.STRUCTURE,
            ResourceLocation.fromNamespaceAndPath("titans", "lost_house")
    );

    public LostHouseMapItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Only the server runs the search and changes items. The client returns success at once,
        // which also keeps the cast below valid.
        if (level.isClientSide) {
            return InteractionResultHolder.success(stack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        Registry<Structure> structRegistry = serverLevel.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Optional<Holder.Reference<Structure>> holderOpt = structRegistry.getHolder(LOST_HOUSE_KEY);

        // An empty optional means the structure is not in the world's registries. The true
        // argument sends the message to the action bar instead of chat.
        if (holderOpt.isEmpty()) {
            player.displayClientMessage(Component.translatable("item.titans.lost_house_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        HolderSet<Structure> holderSet = HolderSet.direct(holderOpt.get());
        BlockPos origin = player.blockPosition();

        // Searches up to 100 chunks out from the player's current block position without skipping
        // known structures. The first element of the result is the block position used as the map
        // target.
        Pair<BlockPos, Holder<Structure>> pair = serverLevel.getChunkSource().getGenerator()
                .findNearestMapStructure(serverLevel, holderSet, origin, 100, false);

        if (pair == null) {
            player.displayClientMessage(Component.translatable("item.titans.lost_house_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        BlockPos targetPos = pair.getFirst();
        ItemStack mapStack = MapItem.create(serverLevel, targetPos.getX(), targetPos.getZ(), (byte) 2, true, true);

        // The vanilla red X decoration type is resolved by key each call. getHolderOrThrow throws
        // if it cannot be found rather than returning empty.
        Registry<MapDecorationType> decorationRegistry = serverLevel.registryAccess().registryOrThrow(Registries.MAP_DECORATION_TYPE);
        Holder.Reference<MapDecorationType> redXHolder = decorationRegistry.getHolderOrThrow(
                ResourceKey.create(Registries.MAP_DECORATION_TYPE, ResourceLocation.withDefaultNamespace("red_x"))
        );

        MapItemSavedData.addTargetDecoration(mapStack, targetPos, "+", redXHolder);

        // Set custom name
        mapStack.set(DataComponents.CUSTOM_NAME, Component.translatable("item.titans.lost_house_map.filled"));

        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        // With a stack of one in survival, the shrink leaves it empty, so returning the map makes
        // it take the same hand slot. Larger stacks keep their remaining items and get the map
        // added to the inventory, or dropped if it has no room.
        if (stack.isEmpty()) {
            return InteractionResultHolder.success(mapStack);
        } else {
            if (!player.getInventory().add(mapStack)) {
                player.drop(mapStack, false);
            }
        }

        return InteractionResultHolder.success(stack);
    }
}
