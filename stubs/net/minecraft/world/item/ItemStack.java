// Stand-in for the host (Minecraft 1.21.1 / Forge): a stack of an item with a count and data components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0, null);

    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.asItem(), count, new LinkedHashMap<>());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage();
    }

    /** The value stored under the component type, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        // Only values set on this very stack are read, so an unset type gives null. In the game, a
        // stack falls back to its item's default components, such as its max stack size.
        return components == null ? null : (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return components != null && components.containsKey(type);
    }

    /** Stores the value (null removes it) and returns the previous one. */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        if (components == null) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (components != null) {
            components.remove(type);
        }
        return old;
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count, new LinkedHashMap<>(components));
        copy.damage = damage;
        return copy;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
