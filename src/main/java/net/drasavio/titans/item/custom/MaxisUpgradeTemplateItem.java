package net.drasavio.titans.item.custom;

import net.minecraft.world.item.Item;

/**
 * The MAXIS upgrade smithing template. It has no behaviour of its own; smithing recipes
 * name it as their template.
 */
public class MaxisUpgradeTemplateItem extends Item {
    public MaxisUpgradeTemplateItem(Properties properties) {
        super(properties);
    }
}
