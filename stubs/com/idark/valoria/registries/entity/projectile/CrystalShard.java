// Stand-in for Valoria's CrystalShard (not the real mod): a storm shard carrying its damage.
package com.idark.valoria.registries.entity.projectile;

import com.idark.valoria.registries.EntityTypeRegistry;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class CrystalShard extends Projectile {
    public final double damage;

    public CrystalShard(Level level, LivingEntity owner, double damage) {
        super(EntityTypeRegistry.CRYSTAL_SHARD.get(), level);
        m_5602_(owner);
        this.damage = damage;
    }
}
