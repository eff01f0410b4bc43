// Stand-in for the host (Minecraft 1.21.1 / Forge): a piece of armour of a material.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class ArmorItem extends Item {
    private final Holder<ArmorMaterial> material;
    private final ArmorItem.Type type;

    public ArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public ArmorItem.Type getType() {
        return type;
    }

    public int getDefense() {
        return material.value().getDefense(type);
    }

    @Override
    public int getEnchantmentValue() {
        return material.value().enchantmentValue();
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return material.value().repairIngredient().get().test(repair);
    }

    /** Armour, toughness and knockback resistance of the material, worn in this piece's slot. */
    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        ItemAttributeModifiers given = super.getDefaultAttributeModifiers();
        if (!given.modifiers().isEmpty()) {
            return given;
        }
        ArmorMaterial value = material.value();
        ItemAttributeModifiers.SlotGroup slot = type.getSlot();
        ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder()
                .add(Attributes.ARMOR, new AttributeModifier(id, value.getDefense(type),
                        AttributeModifier.Operation.ADD_VALUE), slot)
                .add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, value.toughness(),
                        AttributeModifier.Operation.ADD_VALUE), slot);
        if (value.knockbackResistance() > 0) {
            builder.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, value.knockbackResistance(),
                    AttributeModifier.Operation.ADD_VALUE), slot);
        }
        return builder.build();
    }

    public enum Type {
        HELMET("helmet", 11, ItemAttributeModifiers.SlotGroup.HEAD),
        CHESTPLATE("chestplate", 16, ItemAttributeModifiers.SlotGroup.CHEST),
        LEGGINGS("leggings", 15, ItemAttributeModifiers.SlotGroup.LEGS),
        /**
         * Minecraft also has a BODY type for animal armour, which this stub lacks.
         */
        BOOTS("boots", 13, ItemAttributeModifiers.SlotGroup.FEET);

        private final String name;
        private final int baseDurability;
        private final ItemAttributeModifiers.SlotGroup slot;

        Type(String name, int baseDurability, ItemAttributeModifiers.SlotGroup slot) {
            this.name = name;
            this.baseDurability = baseDurability;
            this.slot = slot;
        }

        /** The per-slot base durability times the material's multiplier. */
        public int getDurability(int multiplier) {
            return baseDurability * multiplier;
        }

        public String getName() {
            return name;
        }

        public ItemAttributeModifiers.SlotGroup getSlot() {
            return slot;
        }
    }
}
