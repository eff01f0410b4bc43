// Stand-in for the host (Minecraft 1.21.1 / Forge): a kind of damage (its message id).
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;

    public DamageType(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DamageType other && msgId.equals(other.msgId);
    }

    @Override
    public int hashCode() {
        return msgId.hashCode();
    }

    @Override
    public String toString() {
        return "DamageType[" + msgId + "]";
    }
}
