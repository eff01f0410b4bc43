// Stand-in for the host (Minecraft 1.21.1 / Forge): a pool entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds a plain Item and writes itself to Gson JSON by hand, unlike the Minecraft class, which
 * holds a Holder of the item and is encoded through its codec.
 */
public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return new ItemBuilder(item.asItem());
    }

    public Item getItem() {
        return this.item;
    }

    @Override
    protected String getType() {
        return "minecraft:item";
    }

    @Override
    protected void writeFields(JsonObject json) {
        writeFunctions(json);
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this.item);
        if (id == null) {
            throw new IllegalStateException("Loot item is not registered: " + this.item);
        }
        json.addProperty("name", id.toString());
    }

    private static final class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Item item;

        ItemBuilder(Item item) {
            this.item = item;
        }

        @Override
        protected ItemBuilder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new LootItem(this.item, getConditions(), getFunctions());
        }
    }
}
