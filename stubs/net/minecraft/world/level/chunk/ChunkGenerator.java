// Stand-in for the host (Minecraft 1.21.1 / Forge): the chunk generator; its structure search looks through the starts placed in the level.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkGenerator {
    /** The nearest placed start of one of the structures within radius chunks, or null. */
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures,
                                                                     BlockPos pos, int radius, boolean skipKnown) {
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        for (StructureStart start : level.getStructureStarts()) {
            for (Holder<Structure> holder : structures) {
                if (holder.value() != start.getStructure()) {
                    continue;
                }
                BlockPos center = start.getBoundingBox().getCenter();
                int dx = Math.abs((center.getX() >> 4) - (pos.getX() >> 4));
                int dz = Math.abs((center.getZ() >> 4) - (pos.getZ() >> 4));
                double dist = pos.distSqr(center);
                if (dx <= radius && dz <= radius && dist < bestDist) {
                    bestDist = dist;
                    best = Pair.of(center, holder);
                }
            }
        }
        return best;
    }
}
