// Stand-in for the host (Minecraft 1.21.1 / Forge): one data generator step.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    // Writes the JSON pretty-printed, keys in the order they were added.
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        try {
            output.writeIfNeeded(path, (GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write " + path, e);
        }
        return CompletableFuture.completedFuture(null);
    }
}
