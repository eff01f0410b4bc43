// Stand-in for the host (Minecraft 1.21.1 / Forge): one instance of damage: its type and the entities behind it.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    // The damage type tags this stand-in knows, with their members.
    private static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAGS = Map.of(
            DamageTypeTags.IS_DROWNING, Set.of(DamageTypes.DROWN),
            DamageTypeTags.IS_FALL, Set.of(DamageTypes.FALL),
            DamageTypeTags.BYPASSES_INVULNERABILITY, Set.of(DamageTypes.FELL_OUT_OF_WORLD));

    private final ResourceKey<DamageType> type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null, null);
    }

    /** The entity responsible (for a projectile, its shooter). */
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public boolean is(TagKey<DamageType> tag) {
        return TAGS.getOrDefault(tag, Set.of()).contains(type);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.location() + ")";
    }
}
