// Stand-in for the host (Minecraft 1.21.1 / Forge): what every block shares: its properties and the entity-inside hook.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Called for each block an entity's box is in, after the entity moved. */
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean hasLootTable = true;
        boolean replaceable;
        boolean requiresTool;
        float destroyTime;
        float explosionResistance;

        public boolean hasCollisionFlag() {
            return hasCollision;
        }

        public boolean hasLootTableFlag() {
            return hasLootTable;
        }

        public boolean isReplaceableFlag() {
            return replaceable;
        }

        public static Properties of() {
            return new Properties();
        }

        /**
         * Copies only the six fields this stub keeps, whereas the game's ofFullCopy also copies
         * properties such as sound, friction and map colour.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = new Properties();
            Properties o = block.properties;
            p.hasCollision = o.hasCollision;
            p.hasLootTable = o.hasLootTable;
            p.replaceable = o.replaceable;
            p.requiresTool = o.requiresTool;
            p.destroyTime = o.destroyTime;
            p.explosionResistance = o.explosionResistance;
            return p;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties noCollission() {
            this.hasCollision = false;
            return this;
        }

        public Properties noLootTable() {
            this.hasLootTable = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresTool = true;
            return this;
        }
    }
}
