// Stand-in for the host (Minecraft 1.21.1 / Forge): the mod loader. It finds each classpath root holding
// META-INF/mods.toml, constructs its @Mod class, registers its event bus subscribers, fills the registries,
// then fires entity attribute creation and, for a client, renderer and layer registration.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Finds mods by loading every class under each root that holds META-INF/mods.toml, unlike Forge,
 * which reads mod metadata and annotation scan data. Subscribers whose value includes
 * DEDICATED_SERVER register during load, and all others wait for loadClient.
 */
public final class ModLoader {
    private static final IEventBus MOD_BUS = new EventBus();
    private static final List<Class<?>> CLIENT_SUBSCRIBERS = new ArrayList<>();
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static boolean loaded;
    private static boolean clientLoaded;

    private ModLoader() {
    }

    public static IEventBus modBus() {
        return MOD_BUS;
    }

    public static List<String> loadedMods() {
        return MOD_IDS;
    }

    /** Loads every mod once per JVM: construction, subscribers, registries, attributes. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            List<Class<?>> modClasses = new ArrayList<>();
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                String text = new String(toml.openStream().readAllBytes());
                // Takes only the first modId in the file, where Forge reads every [[mods]] entry;
                // a file with none gives an empty id.
                Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
                String modId = id.find() ? id.group(1) : "";
                for (String name : classNames(toml)) {
                    Class<?> cls = Class.forName(name, false, loader);
                    Mod mod = cls.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        modClasses.add(cls);
                    }
                    Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null) {
                        // Forge registers a subscriber only when the running side is in its value;
                        // here the side decides only whether registration waits for loadClient.
                        if (Arrays.asList(sub.value()).contains(Dist.DEDICATED_SERVER)) {
                            busFor(sub).register(cls);
                        } else {
                            CLIENT_SUBSCRIBERS.add(cls);
                        }
                    }
                }
                MOD_IDS.add(modId);
            }
            for (Class<?> cls : modClasses) {
                construct(cls);
            }
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.inOrder()) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        MOD_BUS.post(new EntityAttributeCreationEvent());
    }

    /** Loads the mods, then registers the client-only subscribers and fires layer and renderer registration. */
    public static synchronized void loadClient() {
        load();
        if (clientLoaded) {
            return;
        }
        clientLoaded = true;
        for (Class<?> cls : CLIENT_SUBSCRIBERS) {
            busFor(cls.getAnnotation(Mod.EventBusSubscriber.class)).register(cls);
        }
        MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static IEventBus busFor(Mod.EventBusSubscriber sub) {
        return sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS;
    }

    private static void construct(Class<?> cls) throws ReflectiveOperationException {
        for (Constructor<?> ctor : cls.getConstructors()) {
            if (ctor.getParameterCount() == 1 && ctor.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                ctor.newInstance(FMLJavaModLoadingContext.get());
                return;
            }
        }
        cls.getConstructor().newInstance();
    }

    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().getName();
                    if (entry.endsWith(".class") && !entry.contains("-")) {
                        names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            }
            return names;
        }
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("-"))
                    .forEach(p -> {
                        String rel = root.relativize(p).toString();
                        names.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
                    });
        }
        return names;
    }
}
