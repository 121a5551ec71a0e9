// Stand-in for Valoria's SpellProjectile (not the real mod): a magic bolt with damage, effects, fire and colour.
package com.idark.valoria.registries.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import com.idark.valoria.registries.EntityTypeRegistry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import pro.komaru.tridot.util.Col;

public class SpellProjectile extends Projectile {
    public final int damage;
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public int fireSeconds;
    public Col color;

    /** Starts at the owner's eye height, a little below. */
    public SpellProjectile(Level level, LivingEntity owner, int damage) {
        super(EntityTypeRegistry.SPELL.get(), level);
        m_5602_(owner);
        this.damage = damage;
        if (owner != null) m_7678_(owner.m_20185_(), owner.m_146892_().f_82480_ - 0.1, owner.m_20189_(), 0, 0);
    }

    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }

    public void igniteOnHit(int seconds) {
        fireSeconds = seconds;
    }

    public void setColor(Col color) {
        this.color = color;
    }
}
