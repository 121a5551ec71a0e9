// Stand-in for Minecraft's DamageSources (not the real game): only what pelsatec calls.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Types are built here with fixed tags, not taken from the game's damage type registry.
     */
    private final DamageSource generic = new DamageSource(new DamageType("generic", Set.of(DamageTypeTags.f_268490_)));
    private final DamageSource magic = new DamageSource(new DamageType("magic", Set.of(DamageTypeTags.f_268490_)));
    private final DamageType mobAttack = new DamageType("mob", Set.of());
    private final DamageType playerAttack = new DamageType("player", Set.of());

    public DamageSource m_269264_() {
        return generic;
    }

    public DamageSource m_269425_() {
        return magic;
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(mobAttack, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(playerAttack, player);
    }
}
