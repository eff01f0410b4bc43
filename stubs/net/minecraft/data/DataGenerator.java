// Stand-in for the host (Minecraft 1.21.1 / Forge): runs the added data providers in order.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletionException;

public class DataGenerator {
    private final Path outputFolder;
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();
    private final List<Path> written = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.outputFolder = outputFolder;
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return this.packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            this.providers.add(provider);
        }
        return provider;
    }

    public List<DataProvider> getProviders() {
        return Collections.unmodifiableList(this.providers);
    }

    // Files written (or found already identical) by the last run.
    public List<Path> getWritten() {
        return Collections.unmodifiableList(this.written);
    }

    public void run() throws IOException {
        this.written.clear();
        Files.createDirectories(this.outputFolder);
        // Minecraft's cache compares content hashes and keeps a cache file between runs. This
        // writer compares the whole existing file with the new bytes and keeps nothing between
        // runs.
        CachedOutput cache = (path, data) -> {
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            if (!Files.exists(path) || !Arrays.equals(Files.readAllBytes(path), data)) {
                Files.write(path, data);
            }
            this.written.add(path);
        };
        for (DataProvider provider : this.providers) {
            try {
                provider.run(cache).join();
            } catch (CompletionException e) {
                // Rethrow the provider's own failure so its message reaches the caller unchanged.
                if (e.getCause() instanceof RuntimeException runtime) {
                    throw runtime;
                }
                throw new IllegalStateException("Provider " + provider.getName() + " failed", e.getCause());
            }
        }
    }
}
