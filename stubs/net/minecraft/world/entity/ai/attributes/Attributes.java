// Stand-in for the host (Minecraft 1.21.1 / Forge): the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7);
    public static final Holder<Attribute> FLYING_SPEED = register("flying_speed", 0.4);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4.0);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register("attack_knockback", 0.0);
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", 32.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0);
    public static final Holder<Attribute> ARMOR = register("armor", 0.0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0.0);

    private static Holder<Attribute> register(String name, double defaultValue) {
        // Vanilla registers ranged attributes with minimum and maximum bounds; these have none.
        return Holder.direct(new Attribute("attribute.name.generic." + name, defaultValue));
    }
}
