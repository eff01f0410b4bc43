// Stand-in for the host (Minecraft 1.21.1 / Forge): a chat text that can have more text appended.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args.clone();
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String literal) {
        return append(Component.literal(literal));
    }

    /** The translation key, or the literal text. */
    public String getKey() {
        return text;
    }

    @Override
    public String getString() {
        // Keys are never translated and arguments never filled in here; the game gives the
        // translated text with its arguments in place, and the key only when no translation
        // exists.
        StringBuilder sb = new StringBuilder(text);
        for (Component sibling : siblings) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && text.equals(other.text) && translatable == other.translatable
                && Arrays.equals(args, other.args) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, translatable, Arrays.hashCode(args), siblings);
    }

    @Override
    public String toString() {
        return (translatable ? "translation{" : "literal{") + getString() + "}";
    }
}
