// Stand-in for the host (Minecraft 1.21.1 / Forge): the registered layer definitions, baked on request.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private static final EntityModelSet SHARED = new EntityModelSet();

    private final Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();

    /** The set the client's layer registration fills. */
    public static EntityModelSet shared() {
        return SHARED;
    }

    public void register(ModelLayerLocation location, LayerDefinition definition) {
        layers.put(location, definition);
    }

    public boolean has(ModelLayerLocation location) {
        return layers.containsKey(location);
    }

    public Set<ModelLayerLocation> layers() {
        return Collections.unmodifiableSet(layers.keySet());
    }

    /** A fresh part tree for the layer; throws if no definition was registered for it. */
    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = layers.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }
}
