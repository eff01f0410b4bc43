// Stand-in for the host (Minecraft 1.21.1 / Forge): an armour material (defense per piece, repair, sounds).
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, Holder<SoundEvent> equipSound,
                            Supplier<Ingredient> repairIngredient, List<ArmorMaterial.Layer> layers,
                            float toughness, float knockbackResistance) {

    /** Defense points for the piece, 0 when the map has none. */
    public int getDefense(ArmorItem.Type type) {
        return defense.getOrDefault(type, 0);
    }

    /** A texture layer of the worn armour. */
    public record Layer(ResourceLocation assetName, String suffix, boolean dyeable) {
        public Layer(ResourceLocation assetName) {
            this(assetName, "", false);
        }
    }
}
