/*
 * When used, the item looks for the closest "titans:mountain" structure from the player's position
 * and yields a filled map centred on it, with a red X target and a translated name. The sequence
 * is fixed: the structure holder lookup and the nearest-structure search must both succeed before
 * any map is created or the held stack is shrunk. Failing either one returns fail with an
 * action-bar not-found message, and the stack is unchanged. The client side only signals success
 * and leaves everything to the server.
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

public class MountainMapItem extends Item {
    public static final ResourceKey<Structure> MOUNTAIN_KEY = ResourceKey.create(
            Registries.STRUCTURE,
            ResourceLocation.fromNamespaceAndPath("titans", "mountain")
    );

    public MountainMapItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client ends here with success. The search, map creation and inventory changes all
        // happen on the server side below.
        if (level.isClientSide) {
            return InteractionResultHolder.success(stack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        Registry<Structure> structRegistry = serverLevel.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Optional<Holder.Reference<Structure>> holderOpt = structRegistry.getHolder(MOUNTAIN_KEY);

        if (holderOpt.isEmpty()) {
            player.displayClientMessage(Component.translatable("item.titans.mountain_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        HolderSet<Structure> holderSet = HolderSet.direct(holderOpt.get());
        BlockPos origin = player.blockPosition();

        // Radius 100 is in chunks, and false keeps already-discovered mountains in the results.
        // The search starts from the player's block position, so the nearest match depends on
        // where the item is used.
        Pair<BlockPos, Holder<Structure>> pair = serverLevel.getChunkSource().getGenerator()
                .findNearestMapStructure(serverLevel, holderSet, origin, 100, false);

        if (pair == null) {
            player.displayClientMessage(Component.translatable("item.titans.mountain_map.not_found"), true);
            return InteractionResultHolder.fail(stack);
        }

        BlockPos targetPos = pair.getFirst();
        // The map is centred on the found X and Z. At scale 2, each pixel covers 4 blocks, so it
        // spans 512 by 512 blocks around the mountain.
        ItemStack mapStack = MapItem.create(serverLevel, targetPos.getX(), targetPos.getZ(), (byte) 2, true, true);

        Registry<MapDecorationType> decorationRegistry = serverLevel.registryAccess().registryOrThrow(Registries.MAP_DECORATION_TYPE);
        Holder.Reference<MapDecorationType> redXHolder = decorationRegistry.getHolderOrThrow(
                ResourceKey.create(Registries.MAP_DECORATION_TYPE, ResourceLocation.withDefaultNamespace("red_x"))
        );

        // Marks the mountain's position with a red X in this stack's decorations, keyed by "+".
        MapItemSavedData.addTargetDecoration(mapStack, targetPos, "+", redXHolder);

        // Set custom name
        mapStack.set(DataComponents.CUSTOM_NAME, Component.translatable("item.titans.mountain_map.filled"));

        // Only non-creative players lose one mountain map item per use.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        // When the held stack runs out, the map is returned to replace it in the hand. Otherwise
        // it is added to the inventory, and if that fails it is dropped into the world.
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
