// Stand-in for the host (Minecraft 1.21.1 / Forge): a placed structure start (its box).
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, null);
    private final Structure structure;
    private final BoundingBox box;

    public StructureStart(Structure structure, BoundingBox box) {
        this.structure = structure;
        this.box = box;
    }

    /**
     * Validity here tests for a structure, whereas the game's start is valid when it has pieces.
     */
    public boolean isValid() {
        return structure != null;
    }

    public Structure getStructure() {
        return structure;
    }

    public BoundingBox getBoundingBox() {
        return box;
    }
}
