// Stand-in for the host (Minecraft 1.21.1 / Forge): a fixed list of holders.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    int size();

    Stream<Holder<T>> stream();

    boolean contains(Holder<T> holder);

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(holders);
    }

    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> holders;

        public Direct(List<? extends Holder<T>> holders) {
            this.holders = List.copyOf(holders);
        }

        @Override
        public int size() {
            return holders.size();
        }

        @Override
        public Stream<Holder<T>> stream() {
            return holders.stream();
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return holders.contains(holder);
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return holders.iterator();
        }

        @Override
        public String toString() {
            return "HolderSet" + holders;
        }
    }
}
