// Stand-in for the host (Minecraft 1.21.1 / Forge): a named map of saved values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    // Values are boxed primitives, Strings, UUIDs or Tags.
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CompoundTag() {
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public Tag put(String key, Tag value) {
        Object old = values.put(key, value);
        return old instanceof Tag tag ? tag : null;
    }

    private Number number(String key) {
        Object v = values.get(key);
        if (v instanceof Number n) {
            return n;
        }
        if (v instanceof Boolean b) {
            return b ? 1 : 0;
        }
        return 0;
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public boolean getBoolean(String key) {
        return number(key).intValue() != 0;
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public UUID getUUID(String key) {
        if (values.get(key) instanceof UUID id) {
            return id;
        }
        throw new IllegalArgumentException("No UUID under " + key);
    }

    /** The compound under key, or a new empty one when absent. */
    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Tag get(String key) {
        // Numbers and booleans stored through the typed setters are kept unwrapped, so get gives
        // null for them, while the game's compound returns the stored numeric tag.
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public int size() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            copy.values.put(e.getKey(), v instanceof Tag tag ? tag.copy() : v);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map's key=value form, not the game's SNBT text.
        return values.toString();
    }
}
