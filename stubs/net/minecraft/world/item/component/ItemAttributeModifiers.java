// Stand-in for the host (Minecraft 1.21.1 / Forge): the attribute modifiers an item gives where it is worn or held.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<ItemAttributeModifiers.Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");

    public ItemAttributeModifiers {
        modifiers = List.copyOf(modifiers);
    }

    public static ItemAttributeModifiers.Builder builder() {
        return new ItemAttributeModifiers.Builder();
    }

    /** Sum of the ADD_VALUE amounts for the attribute (0 when none), the way the tools' stats read. */
    public double addedValue(Holder<Attribute> attribute) {
        double total = 0;
        for (Entry entry : modifiers) {
            if (entry.attribute().equals(attribute)
                    && entry.modifier().operation() == AttributeModifier.Operation.ADD_VALUE) {
                total += entry.modifier().amount();
            }
        }
        return total;
    }

    /** Where the item must be for a modifier to apply (vanilla: EquipmentSlotGroup). */
    public enum SlotGroup {
        ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR, BODY
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, ItemAttributeModifiers.SlotGroup slot) {
    }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, ItemAttributeModifiers.SlotGroup slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() {
            return new ItemAttributeModifiers(entries);
        }
    }
}
