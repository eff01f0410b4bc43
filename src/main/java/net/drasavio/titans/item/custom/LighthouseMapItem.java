/*
 * Using the item searches the server world for the closest "titans:lighthouse" structure and
 * returns a new filled map of that spot, marked with a red X and given a translated custom name.
 * Steps run in order: find the structure holder, locate the nearest instance from the player's
 * position, build and mark the map, then consume one held item unless the player is in creative
 * and deliver the map. A missing registry entry and an empty search both end early with the same
 * not-found message and a fail result.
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

public class LighthouseMapItem extends Item {
    /**
     * The structure is looked up by this key at use time. If the loaded structure registry lacks
     * it, use fails with the not-found message.
     */
    public static final ResourceKey<Structure> LIGHTHOUSE_KEY = ResourceKey.create(
            Registries.STRUCTURE,
            ResourceLocation.fromNamespaceAndPath("titans", "lighthouse")
    );

    public LighthouseMapItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (level.isClientSide) {
            return InteractionResultHolder.success(stack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        Registry<Structure> structRegistry = serverLevel.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Optional<Holder.Reference<Structure>> holderOpt = structRegistry.getHolder(LIGHTHOUSE_KEY);

        if (holderOpt.isEmpty()) {
            player.displayClientMessage(Component.translatable("item.titans.lighthouse_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        // The generator searches a set of candidates, so the single holder is wrapped. With one
        // member, any structure the search returns is this lighthouse.
        HolderSet<Structure> holderSet = HolderSet.direct(holderOpt.get());
        BlockPos origin = player.blockPosition();

        Pair<BlockPos, Holder<Structure>> pair = serverLevel.getChunkSource().getGenerator()
                .findNearestMapStructure(serverLevel, holderSet, origin, 100, false);

        if (pair == null) {
            player.displayClientMessage(Component.translatable("item.titans.lighthouse_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        BlockPos targetPos = pair.getFirst();
        // Both true flags turn on position tracking. Unlimited tracking keeps the holder's marker
        // shown at the map edge when they are outside the mapped area.
        ItemStack mapStack = MapItem.create(serverLevel, targetPos.getX(), targetPos.getZ(), (byte) 2, true, true);

        Registry<MapDecorationType> decorationRegistry = serverLevel.registryAccess().registryOrThrow(Registries.MAP_DECORATION_TYPE);
        Holder.Reference<MapDecorationType> redXHolder = decorationRegistry.getHolderOrThrow(
                ResourceKey.create(Registries.MAP_DECORATION_TYPE, ResourceLocation.withDefaultNamespace("red_x"))
        );

        // Writes a red X at the exact target position into the new map stack's decorations, stored
        // under the key "+".
        MapItemSavedData.addTargetDecoration(mapStack, targetPos, "+", redXHolder);

        // Set custom name
        mapStack.set(DataComponents.CUSTOM_NAME, Component.translatable("item.titans.lighthouse_map.filled"));

        // Creative players keep the source item, so for them the map normally arrives through the
        // inventory rather than replacing the held stack.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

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
