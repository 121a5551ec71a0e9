// Stand-in for Minecraft's Enchantment (not the real game): an id, where it is worn and its hooks.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

/**
 * Each constructor call here stores the new instance in BY_ID under its id, while the game
 * registers enchantments through its registry.
 */
public abstract class Enchantment {
    static final Map<String, Enchantment> BY_ID = new HashMap<>();

    public final String id;
    final boolean armor;

    protected Enchantment(String id, boolean armor) {
        this.id = id;
        this.armor = armor;
        BY_ID.put(id, this);
    }

    public int m_7205_(int level, DamageSource source) {
        return 0;
    }

    public float m_7335_(int level, MobType mobType) {
        return 0;
    }

    public void m_7675_(LivingEntity user, Entity attacker, int level) {
    }

    public void m_7677_(LivingEntity attacker, Entity target, int level) {
    }
}
