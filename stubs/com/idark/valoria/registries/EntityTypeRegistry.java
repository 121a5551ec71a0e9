// Stand-in for Valoria's EntityTypeRegistry (not the real mod): entity types made on first get(), living ones with their attributes.
package com.idark.valoria.registries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import com.idark.valoria.registries.entity.living.DraugrEntity;
import com.idark.valoria.registries.entity.living.boss.WickedCrystal;
import com.idark.valoria.registries.entity.living.minions.CrystalEntity;
import com.idark.valoria.registries.entity.living.minions.UndeadEntity;
import com.idark.valoria.registries.entity.projectile.CrystalShard;
import com.idark.valoria.registries.entity.projectile.CrystalSpikes;
import com.idark.valoria.registries.entity.projectile.SpellProjectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public final class EntityTypeRegistry {
    public static final Supplier<EntityType<DraugrEntity>> DRAUGR = living("draugr", DraugrEntity::new, 0.6F, 1.95F, DraugrEntity::createAttributes);
    public static final Supplier<EntityType<UndeadEntity>> UNDEAD = living("undead", UndeadEntity::new, 0.6F, 1.95F, UndeadEntity::createAttributes);
    public static final Supplier<EntityType<WickedCrystal>> WICKED_CRYSTAL = living("wicked_crystal", WickedCrystal::new, 2F, 4F, WickedCrystal::createAttributes);
    public static final Supplier<EntityType<CrystalEntity>> CRYSTAL = living("crystal", CrystalEntity::new, 0.8F, 1.2F, CrystalEntity::createAttributes);
    public static final Supplier<EntityType<CrystalShard>> CRYSTAL_SHARD = other("crystal_shard", (t, l) -> new CrystalShard(l, null, 0), 0.5F, 0.5F);
    public static final Supplier<EntityType<CrystalSpikes>> CRYSTAL_SPIKES = other("crystal_spikes", (t, l) -> new CrystalSpikes(l, 0, 0, 0, 0, 0, 0, null), 0.5F, 0.8F);
    public static final Supplier<EntityType<SpellProjectile>> SPELL = other("spell", (t, l) -> new SpellProjectile(l, null, 0), 0.3F, 0.3F);

    private static <T extends LivingEntity> Supplier<EntityType<T>> living(String name, EntityType.EntityFactory<T> factory, float w, float h, Supplier<AttributeSupplier.Builder> attributes) {
        return Suppliers.memoize(() -> {
            // The type is built but never registered, unlike Valoria, which registers its entity
            // types with Forge.
            EntityType<T> type = EntityType.Builder.m_20704_(factory, MobCategory.MONSTER).m_20699_(w, h).m_20712_("valoria:" + name);
            DefaultAttributes.put(type, attributes.get().m_22265_());
            return type;
        });
    }

    private static <T extends Entity> Supplier<EntityType<T>> other(String name, EntityType.EntityFactory<T> factory, float w, float h) {
        return Suppliers.memoize(() -> EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(w, h).m_20712_("valoria:" + name));
    }
}
