// Stand-in for the host (Minecraft 1.21.1 / Forge): a sword.
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    /** Attack damage = damage + tier bonus and attack speed = speed, both added to the player's base. */
    public static ItemAttributeModifiers createAttributes(Tier tier, int damage, float speed) {
        return DiggerItem.createAttributes(tier, (float) damage, speed);
    }
}
