package net.drasavio.titans.item;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {

    /**
     * Defense points are helmet, chestplate, leggings and boots. EGORIKS matches a strong diamond set
     * and MAXIS sits one point above it per piece. Enchantability follows the tool tiers (20 and 40).
     * The repair ingredient is a supplier, so ModItems is read only after registration.
     */
    public static final Holder<ArmorMaterial> EGORIKS_ARMOR_MATERIAL = register("egoriks", 3, 8, 6, 3, 20,
            2.0f, 0.0f, () -> Ingredient.of(ModItems.EGORIKS.get()));

    public static final Holder<ArmorMaterial> MAXIS_ARMOR_MATERIAL = register("maxis", 4, 9, 7, 4, 40,
            3.0f, 0.1f, () -> Ingredient.of(ModItems.MAXIS.get()));

    /**
     * The worn texture is assets/titans/textures/models/armor/&lt;name&gt;_layer_1.png (and _layer_2).
     */
    private static Holder<ArmorMaterial> register(String name, int helmet, int chestplate, int leggings, int boots,
                                                  int enchantability, float toughness, float knockbackResistance,
                                                  Supplier<Ingredient> repairIngredient) {
        EnumMap<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.HELMET, helmet);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.BOOTS, boots);
        List<ArmorMaterial.Layer> layers = List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("titans", name)));
        return Holder.direct(new ArmorMaterial(defense, enchantability, SoundEvents.ARMOR_EQUIP_IRON, repairIngredient,
                layers, toughness, knockbackResistance));
    }
}
