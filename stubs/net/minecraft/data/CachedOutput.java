// Stand-in for the host (Minecraft 1.21.1 / Forge): where data providers hand the bytes of each file.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
