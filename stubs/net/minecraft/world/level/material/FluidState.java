// Stand-in for the host (Minecraft 1.21.1 / Forge): the fluid in a block: its type, amount and whether it is a source.
package net.minecraft.world.level.material;

import java.util.Objects;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean source;

    public FluidState(Fluid type, int amount, boolean source) {
        this.type = type;
        this.amount = amount;
        this.source = source;
    }

    public Fluid getType() {
        return type;
    }

    public boolean isEmpty() {
        return type.isEmpty();
    }

    public boolean isSource() {
        return source;
    }

    public int getAmount() {
        return amount;
    }

    public boolean is(TagKey<Fluid> tag) {
        return type.is(tag);
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock(this);
    }

    /**
     * Two states are equal here when type, amount and source flag match, whereas the game's fluid
     * states are shared instances compared by identity.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FluidState f && f.type == type && f.amount == amount && f.source == source;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, source);
    }
}
