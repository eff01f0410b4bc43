/*
 * Consuming this item on use produces a filled map pointing to the nearest "titans:lost_ship"
 * structure, decorated with a red X and carrying a translated custom name. Control passes from the
 * registry holder lookup to the chunk generator's nearest-structure search, then into map
 * creation, decoration and item bookkeeping, all on the server. Each failure path shows the
 * not-found message on the action bar and returns fail, so the held item is not spent.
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

public class LostShipMapItem extends Item {
    /**
     * Resolved against the live structure registry on every use. If it is absent there, the map
     * cannot be made and the player sees the not-found message.
     */
    public static final ResourceKey<Structure> LOST_SHIP_KEY = ResourceKey.create(
            Registries.STRUCTURE,
            ResourceLocation.fromNamespaceAndPath("titans", "lost_ship")
    );

    public LostShipMapItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client side does no work and just reports success with the held stack. Everything
        // after this line relies on a ServerLevel.
        if (level.isClientSide) {
            return InteractionResultHolder.success(stack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        Registry<Structure> structRegistry = serverLevel.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Optional<Holder.Reference<Structure>> holderOpt = structRegistry.getHolder(LOST_SHIP_KEY);

        if (holderOpt.isEmpty()) {
            player.displayClientMessage(Component.translatable("item.titans.lost_ship_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        HolderSet<Structure> holderSet = HolderSet.direct(holderOpt.get());
        BlockPos origin = player.blockPosition();

        Pair<BlockPos, Holder<Structure>> pair = serverLevel.getChunkSource().getGenerator()
                .findNearestMapStructure(serverLevel, holderSet, origin, 100, false);

        // A null result means no ship exists within the 100-chunk search radius. One item is then
        // kept, since the shrink further down is never reached.
        if (pair == null) {
            player.displayClientMessage(Component.translatable("item.titans.lost_ship_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        BlockPos targetPos = pair.getFirst();
        ItemStack mapStack = MapItem.create(serverLevel, targetPos.getX(), targetPos.getZ(), (byte) 2, true, true);

        Registry<MapDecorationType> decorationRegistry = serverLevel.registryAccess().registryOrThrow(Registries.MAP_DECORATION_TYPE);
        Holder.Reference<MapDecorationType> redXHolder = decorationRegistry.getHolderOrThrow(
                ResourceKey.create(Registries.MAP_DECORATION_TYPE, ResourceLocation.withDefaultNamespace("red_x"))
        );

        // The target decoration is added to the new stack's map decorations under key "+", so the
        // red X sits on the located structure.
        MapItemSavedData.addTargetDecoration(mapStack, targetPos, "+", redXHolder);

        // Set custom name
        mapStack.set(DataComponents.CUSTOM_NAME, Component.translatable("item.titans.lost_ship_map.filled"));

        // In creative, instabuild is set, so the source item is not used up and the map is handed
        // over beside it.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        // Returning mapStack as the result puts the map in place of the now-empty held stack. In
        // the other branch the unchanged held stack is returned and the map goes into the
        // inventory, or falls into the world when the inventory is full.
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
