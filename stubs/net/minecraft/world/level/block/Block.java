// Stand-in for the host (Minecraft 1.21.1 / Forge): a block type.
package net.minecraft.world.level.block;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final int id = IDS.getAndIncrement();
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Ids here count Block objects in the order they were built, one id per block, unlike the
     * game, which numbers each block state through its state registry.
     */
    public static int getId(BlockState state) {
        return state == null ? 0 : state.getBlock().id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean hasCollision() {
        return properties.hasCollisionFlag();
    }

    public boolean hasLootTable() {
        return properties.hasLootTableFlag();
    }

    public boolean isReplaceable() {
        return properties.isReplaceableFlag();
    }

    public ResourceLocation getRegistryName() {
        return ForgeRegistries.BLOCKS.getKey(this);
    }

    public String getDescriptionId() {
        ResourceLocation key = getRegistryName();
        return key == null ? "block.unregistered" : "block." + key.getNamespace() + "." + key.getPath();
    }

    public MutableComponent getName() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public Item asItem() {
        return Item.byBlock(this);
    }
}
