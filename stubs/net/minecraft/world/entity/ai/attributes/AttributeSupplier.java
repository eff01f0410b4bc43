// Stand-in for the host (Minecraft 1.21.1 / Forge): the attribute values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public double getValue(Holder<Attribute> attribute) {
        Double value = values.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value());
        }
        return value;
    }

    /** A fresh instance of each attribute, for one entity. */
    public Map<Holder<Attribute>, AttributeInstance> instances() {
        Map<Holder<Attribute>, AttributeInstance> map = new LinkedHashMap<>();
        values.forEach((attribute, value) -> map.put(attribute, new AttributeInstance(attribute, value)));
        return map;
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /**
         * The builder stays usable after build in this stub, while the game's builder freezes on
         * build and throws if an attribute is added afterwards.
         */
        public AttributeSupplier build() {
            return new AttributeSupplier(new LinkedHashMap<>(values));
        }
    }
}
