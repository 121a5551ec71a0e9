// Stand-in for Minecraft's DamageTypeTags (not the real game): only what pelsatec calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268413_ = tag("bypasses_enchantments");
    public static final TagKey<DamageType> f_268415_ = tag("is_explosion");
    public static final TagKey<DamageType> f_268437_ = tag("bypasses_effects");
    public static final TagKey<DamageType> f_268490_ = tag("bypasses_armor");
    public static final TagKey<DamageType> f_268524_ = tag("is_projectile");
    public static final TagKey<DamageType> f_268549_ = tag("is_fall");
    public static final TagKey<DamageType> f_268630_ = tag("bypasses_resistance");
    public static final TagKey<DamageType> f_268738_ = tag("bypasses_invulnerability");
    public static final TagKey<DamageType> f_268745_ = tag("is_fire");

    private static TagKey<DamageType> tag(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
    }
}
