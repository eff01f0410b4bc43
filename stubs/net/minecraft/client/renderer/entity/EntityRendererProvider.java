// Stand-in for the host (Minecraft 1.21.1 / Forge): makes a renderer for an entity type.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer gets to build itself: here, the baked model layers. */
    class Context {
        private final EntityModelSet modelSet;

        /** Uses the layers registered on the client. */
        public Context() {
            this(EntityModelSet.shared());
        }

        public Context(EntityModelSet modelSet) {
            this.modelSet = modelSet;
        }

        public ModelPart bakeLayer(ModelLayerLocation location) {
            return modelSet.bakeLayer(location);
        }
    }
}
