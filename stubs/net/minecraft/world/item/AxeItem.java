// Stand-in for the host (Minecraft 1.21.1 / Forge): a axe.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
