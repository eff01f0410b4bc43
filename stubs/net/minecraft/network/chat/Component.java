// Stand-in for the host (Minecraft 1.21.1 / Forge): a chat text (literal or translatable).
package net.minecraft.network.chat;

public interface Component {
    /** The plain text; a translatable component gives its key. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, true, args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
