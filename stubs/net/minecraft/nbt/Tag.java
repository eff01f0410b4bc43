// Stand-in for the host (Minecraft 1.21.1 / Forge): a saved-data value.
package net.minecraft.nbt;

public interface Tag {
    /** A deep copy of this value. */
    Tag copy();
}
