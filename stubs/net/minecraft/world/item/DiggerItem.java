// Stand-in for the host (Minecraft 1.21.1 / Forge): the base of pickaxe, shovel, axe and hoe.
package net.minecraft.world.item;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class DiggerItem extends TieredItem {
    public DiggerItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    /** Attack damage = damage + tier bonus and attack speed = speed, both ADD_VALUE in the main hand. */
    public static ItemAttributeModifiers createAttributes(Tier tier, float damage, float speed) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(ItemAttributeModifiers.BASE_ATTACK_DAMAGE_ID,
                        damage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE),
                        ItemAttributeModifiers.SlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(ItemAttributeModifiers.BASE_ATTACK_SPEED_ID,
                        speed, AttributeModifier.Operation.ADD_VALUE),
                        ItemAttributeModifiers.SlotGroup.MAINHAND)
                .build();
    }
}
