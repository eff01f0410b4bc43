package net.drasavio.titans.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {

    /**
     * Block tags of the tool tiers; here they are only the keys. A data pack file
     * data/titans/tags/block/&lt;name&gt;.json would fill one; with no file a tag is empty, so that
     * tier's tools are kept from no block.
     */
    public static class Blocks {
        public static final TagKey<Block> NEEDS_EGORIKS_TOOL = createTag("needs_egoriks_tool");
        public static final TagKey<Block> INCORRECT_FOR_EGORIKS_TOOL = createTag("incorrect_for_egoriks_tool");

        public static final TagKey<Block> NEEDS_MAXIS_TOOL = createTag("needs_maxis_tool");
        public static final TagKey<Block> INCORRECT_FOR_MAXIS_TOOL = createTag("incorrect_for_maxis_tool");

        private static TagKey<Block> createTag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("titans", name));
        }
    }
}
