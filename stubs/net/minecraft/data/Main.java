// Stand-in for the host (Minecraft 1.21.1 / Forge): the data generation start (--output DIR).
package net.minecraft.data;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        String output = "generated";
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--output") && i + 1 < args.length) {
                output = args[++i];
            } else if (args[i].startsWith("--output=")) {
                output = args[i].substring("--output=".length());
            }
        }
        ModLoader.load();
        Path outputFolder = Path.of(output);
        DataGenerator generator = new DataGenerator(outputFolder);
        // The event gets an empty Provider with no registries behind it, whereas Minecraft's data
        // run supplies a working registry lookup.
        HolderLookup.Provider lookup = new HolderLookup.Provider() {};
        ModLoader.modBus().post(new GatherDataEvent(generator, CompletableFuture.completedFuture(lookup)));
        generator.run();
        for (DataProvider provider : generator.getProviders()) {
            System.out.println("Ran " + provider.getName());
        }
        for (Path path : generator.getWritten()) {
            System.out.println("Wrote " + outputFolder.relativize(path).toString().replace('\\', '/'));
        }
        System.out.println(generator.getWritten().size() + " files in " + outputFolder.toAbsolutePath());
    }
}
