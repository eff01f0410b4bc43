// Stand-in for the host (Minecraft 1.21.1 / Forge): a shovel.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
