// Stand-in for the host (Minecraft 1.21.1 / Forge): a reference to a value, direct or registered under a key.
package net.minecraft.core;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    /** The key this value is registered under, if any. */
    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.empty();
    }

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(key::equals).orElse(false);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    /** A holder wrapping a value with no key. */
    final class Direct<T> implements Holder<T> {
        private final T value;

        public Direct(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Direct<?> other && Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return "Direct{" + value + "}";
        }
    }

    /** A holder for a value registered under a key. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Reference<?> other && key.equals(other.key) && Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
