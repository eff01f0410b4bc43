// Stand-in for the host (Minecraft 1.21.1 / Forge): a tool tier built from plain values.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class ForgeTier implements Tier {
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;
    private final TagKey<Block> tag;
    private final Supplier<Ingredient> repairIngredient;
    private final TagKey<Block> incorrectBlocksForDrops;

    public ForgeTier(int uses, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Block> tag,
                     Supplier<Ingredient> repairIngredient, TagKey<Block> incorrectBlocksForDrops) {
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.tag = tag;
        this.repairIngredient = repairIngredient;
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
    }

    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return attackDamageBonus;
    }

    @Override
    public int getEnchantmentValue() {
        return enchantmentValue;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return incorrectBlocksForDrops;
    }

    /** The ingredient is made on each call, so the supplier may read items registered later. */
    @Override
    public Ingredient getRepairIngredient() {
        return repairIngredient.get();
    }

    /** The tag of blocks that need a tool of this tier. */
    public TagKey<Block> getTag() {
        return tag;
    }
}
