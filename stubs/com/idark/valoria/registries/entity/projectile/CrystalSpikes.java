// Stand-in for Valoria's CrystalSpikes (not the real mod): spikes that rise after a warm-up, carrying their damage.
package com.idark.valoria.registries.entity.projectile;

import com.idark.valoria.registries.EntityTypeRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CrystalSpikes extends Entity {
    public final int warmupDelay;
    public final float damage;
    public final LivingEntity owner;

    public CrystalSpikes(Level level, double x, double y, double z, float yRot, int warmupDelay, float damage, LivingEntity owner) {
        super(EntityTypeRegistry.CRYSTAL_SPIKES.get(), level);
        this.warmupDelay = warmupDelay;
        this.damage = damage;
        this.owner = owner;
        m_7678_(x, y, z, yRot * (180F / (float) Math.PI), 0);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
