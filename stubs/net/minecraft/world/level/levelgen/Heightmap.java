// Stand-in for the host (Minecraft 1.21.1 / Forge): heightmap kinds, computed from the placed blocks.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE, MOTION_BLOCKING, OCEAN_FLOOR;

        /** Whether a block counts as the top for this kind. */
        public boolean isOpaque(BlockState state) {
            return switch (this) {
                case WORLD_SURFACE -> !state.isAir();
                case MOTION_BLOCKING -> state.blocksMotion() || !state.getFluidState().isEmpty();
                case OCEAN_FLOOR -> state.blocksMotion();
            };
        }
    }
}
