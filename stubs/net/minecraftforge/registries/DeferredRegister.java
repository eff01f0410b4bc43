// Stand-in for the host (Minecraft 1.21.1 / Forge): collects entries of a mod and registers them when the registry event fires.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private final Set<String> names = new HashSet<>();
    private boolean busRegistered;
    private boolean seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        // Only the five registries in ForgeRegistries resolve here, and any other key throws;
        // Forge accepts any registry key, vanilla ones included.
        return new DeferredRegister<>(ForgeRegistries.byKey(key), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        if (!names.add(name)) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        entries.add(new Entry<>(object, supplier));
        return object;
    }

    /** Makes the bus register the entries when RegisterEvent fires for this registry. */
    public void register(IEventBus bus) {
        if (busRegistered) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        busRegistered = true;
        bus.addListener(RegisterEvent.class, this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registry.getRegistryKey())) {
            return;
        }
        seenRegisterEvent = true;
        for (Entry<? extends T> entry : entries) {
            fill(entry);
        }
    }

    private <I extends T> void fill(Entry<I> entry) {
        I value = entry.supplier.get();
        registry.register(entry.object.getId(), value);
        entry.object.set(value);
    }

    /** The entries in registration order. */
    @SuppressWarnings("unchecked")
    public Collection<RegistryObject<T>> getEntries() {
        // Builds a new snapshot list on each call, where Forge returns a live unmodifiable view of
        // its entries.
        List<RegistryObject<T>> list = new ArrayList<>();
        for (Entry<? extends T> entry : entries) {
            list.add((RegistryObject<T>) entry.object);
        }
        return Collections.unmodifiableList(list);
    }

    public ResourceKey<Registry<T>> getRegistryKey() {
        return registry.getRegistryKey();
    }

    private record Entry<I>(RegistryObject<I> object, Supplier<? extends I> supplier) {
    }
}
