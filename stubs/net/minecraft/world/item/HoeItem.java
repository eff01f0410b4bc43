// Stand-in for the host (Minecraft 1.21.1 / Forge): a hoe.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
