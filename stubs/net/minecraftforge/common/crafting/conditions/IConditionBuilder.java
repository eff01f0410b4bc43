// Stand-in for the host (Minecraft 1.21.1 / Forge): marker for providers that build recipe conditions.
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
