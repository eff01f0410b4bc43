package net.drasavio.titans.item.custom;

import net.minecraft.world.item.Item;

/**
 * The titans key. Its durability (set in ModItems) is all that sets it apart from a plain item.
 */
public class TitansKeyItem extends Item {
    public TitansKeyItem(Properties properties) {
        super(properties);
    }
}
