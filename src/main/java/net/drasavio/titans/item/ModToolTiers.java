/*
 * Defines the two tool tiers used by the Egoriks and Maxis tools. The numbers are uses, mining
 * speed, attack damage bonus and enchantability, so Maxis doubles everything but the bonus. Repair
 * ingredients are suppliers, so ModItems resolves lazily.
 */
package net.drasavio.titans.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.drasavio.titans.util.ModTags;

public class ModToolTiers {

    public static final Tier EGORIKS = new ForgeTier(1400, 10, 2.5f, 20,
            ModTags.Blocks.NEEDS_EGORIKS_TOOL, () -> Ingredient.of(ModItems.EGORIKS.get()),
            ModTags.Blocks.INCORRECT_FOR_EGORIKS_TOOL);

    public static final Tier MAXIS = new ForgeTier(2800, 20, 5.5f, 40,
            ModTags.Blocks.NEEDS_MAXIS_TOOL, () -> Ingredient.of(ModItems.MAXIS.get()),
            ModTags.Blocks.INCORRECT_FOR_MAXIS_TOOL);
}
