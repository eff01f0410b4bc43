// Stand-in for the host (Minecraft 1.21.1 / Forge): the sounds the mod and stand-ins use.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PORTAL_TRAVEL = create("block.portal.travel");
    public static final SoundEvent GENERIC_EAT = create("entity.generic.eat");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = create("entity.lightning_bolt.impact");
    public static final SoundEvent GUARDIAN_AMBIENT = create("entity.guardian.ambient");
    public static final SoundEvent GUARDIAN_HURT = create("entity.guardian.hurt");
    public static final SoundEvent GUARDIAN_DEATH = create("entity.guardian.death");
    public static final SoundEvent BUCKET_EMPTY = create("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = create("item.bucket.fill");
    // Armour equip sounds are holders, as armour materials take them.
    public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = Holder.direct(create("item.armor.equip_generic"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(create("item.armor.equip_iron"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = Holder.direct(create("item.armor.equip_diamond"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(create("item.armor.equip_netherite"));

    private SoundEvents() {
    }

    private static SoundEvent create(String path) {
        // Makes an event that no registry holds, so the holders above are direct ones; the game
        // registers each sound.
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
