// Stand-in for the host (Minecraft 1.21.1 / Forge): a structure type. Structures are engine scenes: callers register plain ones.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
    /** A structure with no pieces of its own, for callers that place its starts by hand. */
    public static class Placeholder extends Structure {
    }
}
