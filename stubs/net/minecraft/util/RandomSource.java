// Stand-in for the host (Minecraft 1.21.1 / Forge): a source of random numbers (wraps java.util.Random).
package net.minecraft.util;

import java.util.Random;

/**
 * Holds only these members; the game's RandomSource also offers others, such as fork and
 * nextIntBetweenInclusive.
 */
public interface RandomSource {
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /** Deterministic: the same seed gives the same sequence. */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public void setSeed(long newSeed) {
                random.setSeed(newSeed);
            }

            @Override
            public int nextInt() {
                return random.nextInt();
            }

            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }

            @Override
            public boolean nextBoolean() {
                return random.nextBoolean();
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public double nextGaussian() {
                return random.nextGaussian();
            }
        };
    }

    void setSeed(long seed);

    int nextInt();

    /** In [0, bound); bound must be positive. */
    int nextInt(int bound);

    /** In [origin, bound). */
    default int nextInt(int origin, int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return origin + nextInt(bound - origin);
    }

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();
}
