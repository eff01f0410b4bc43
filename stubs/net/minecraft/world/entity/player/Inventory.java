// Stand-in for the host (Minecraft 1.21.1 / Forge): a player's 36 slots; slot `selected` is the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory(Player player) {
        java.util.Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelected() {
        return items[selected];
    }

    /** Puts the stack on matching stacks, then in empty slots; false when some of it is left over. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (ItemStack slot : items) {
            if (!slot.isEmpty() && slot.getItem() == stack.getItem() && slot.getCount() < slot.getMaxStackSize()
                    && !slot.has(DataComponents.MAP_ID)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
                if (stack.isEmpty()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack.copy();
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }
}
