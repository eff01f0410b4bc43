/*
 * Right-clicking finds the nearest "titans:bunker" structure around the player and hands over a
 * filled map centred on it, with a red X on the target and a translated name. All of the work runs
 * on the server in one pass: registry lookup, structure search, map creation, decoration and
 * naming, then one source item is consumed and the map is delivered. If the lookup or the search
 * fails, the player gets an action-bar message and a fail result, and the held stack is left
 * untouched.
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

public class BunkerMapItem extends Item {
    public static final ResourceKey<Structure> BUNKER_KEY = ResourceKey.create(
            Registries.STRUCTURE,
            ResourceLocation.fromNamespaceAndPath("titans", "bunker")
    );

    public BunkerMapItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client only reports success with the unchanged stack. Past this check the level is a
        // ServerLevel, so the cast below holds.
        if (level.isClientSide) {
            return InteractionResultHolder.success(stack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        Registry<Structure> structRegistry = serverLevel.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Optional<Holder.Reference<Structure>> holderOpt = structRegistry.getHolder(BUNKER_KEY);

        if (holderOpt.isEmpty()) {
            player.displayClientMessage(Component.translatable("item.titans.bunker_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        HolderSet<Structure> holderSet = HolderSet.direct(holderOpt.get());
        BlockPos origin = player.blockPosition();

        // Radius 100 is counted in chunks around the player's block position. With false,
        // structures that were already found are still reported. A null pair means no bunker lies
        // within that range.
        Pair<BlockPos, Holder<Structure>> pair = serverLevel.getChunkSource().getGenerator()
                .findNearestMapStructure(serverLevel, holderSet, origin, 100, false);

        if (pair == null) {
            player.displayClientMessage(Component.translatable("item.titans.bunker_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        BlockPos targetPos = pair.getFirst();
        // Scale 2 gives 4 blocks per map pixel, so the 128-pixel map spans 512 blocks centred on
        // the target's X and Z.
        ItemStack mapStack = MapItem.create(serverLevel, targetPos.getX(), targetPos.getZ(), (byte) 2, true, true);

        Registry<MapDecorationType> decorationRegistry = serverLevel.registryAccess().registryOrThrow(Registries.MAP_DECORATION_TYPE);
        Holder.Reference<MapDecorationType> redXHolder = decorationRegistry.getHolderOrThrow(
                ResourceKey.create(Registries.MAP_DECORATION_TYPE, ResourceLocation.withDefaultNamespace("red_x"))
        );

        MapItemSavedData.addTargetDecoration(mapStack, targetPos, "+", redXHolder);

        // Set custom name
        mapStack.set(DataComponents.CUSTOM_NAME, Component.translatable("item.titans.bunker_map.filled"));

        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        // If the hand was emptied, the map becomes the use result and so fills that slot.
        // Otherwise the map goes into the inventory, or is dropped into the world when the
        // inventory is full.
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
