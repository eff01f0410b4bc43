// Stand-in for the host (Minecraft 1.21.1 / Forge): a recipe input matching any of a list of items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    // Kept as given; blocks turn into their block item when read.
    private final List<ItemLike> values;

    private Ingredient(List<ItemLike> values) {
        this.values = values;
    }

    public static Ingredient of(ItemLike... items) {
        return items.length == 0 ? EMPTY : new Ingredient(List.of(items));
    }

    public static Ingredient of(ItemStack... stacks) {
        return of(Arrays.stream(stacks).filter(stack -> !stack.isEmpty()).map(ItemStack::getItem).toArray(ItemLike[]::new));
    }

    /** The matching items, in the order given. */
    public Item[] getItems() {
        return values.stream().map(ItemLike::asItem).toArray(Item[]::new);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** True for a non-empty stack of one of the items. */
    @Override
    public boolean test(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        for (ItemLike value : values) {
            if (stack.is(value.asItem())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Ingredient" + Arrays.toString(getItems());
    }
}
