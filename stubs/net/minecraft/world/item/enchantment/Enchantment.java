// Stand-in for the host (Minecraft 1.21.1 / Forge): an enchantment (known by its registry key only).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
