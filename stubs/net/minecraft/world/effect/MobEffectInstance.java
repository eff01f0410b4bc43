// Stand-in for the host (Minecraft 1.21.1 / Forge): an applied status effect: kind, duration, amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    /**
     * Fixed here, where the game's instance counts it down each tick.
     */
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return effect.value() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
