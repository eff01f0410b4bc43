// Stand-in for the host (Minecraft 1.21.1 / Forge): makes the common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Takes no registry access; the game's constructor takes one to resolve each damage type.
     */
    public DamageSources() {
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource generic() {
        return new DamageSource(DamageTypes.GENERIC);
    }

    public DamageSource drown() {
        return new DamageSource(DamageTypes.DROWN);
    }

    public DamageSource fall() {
        return new DamageSource(DamageTypes.FALL);
    }

}
