// Stand-in for Valoria's AbstractKatanaBuilder (not the real mod): the katana settings pelsatec reads.
package com.idark.valoria.registries.item.types.builders;

import java.awt.Color;
import java.util.List;

import com.idark.valoria.registries.SoundsRegistry;
import com.idark.valoria.registries.item.types.KatanaItem;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public abstract class AbstractKatanaBuilder<T extends KatanaItem> {
    public Tier tier;
    public final int attackDamageIn;
    public final float attackSpeedIn;
    public final Item.Properties itemProperties;
    public float dashDist = 0.8f;
    public int chargeTime = 20;
    public int cooldownTime = 75;
    public SoundEvent chargedSound;
    public SoundEvent dashSound = SoundsRegistry.SWIFTSLICE.get();
    public boolean usePacket;
    public ParticleOptions particleOptions = ParticleTypes.f_123762_;
    public Color dashColor = new Color(255, 255, 255);
    public List<MobEffectInstance> effects = List.of();
    public float chance = 1f;

    public AbstractKatanaBuilder(int attackDamageIn, float attackSpeedIn, Item.Properties itemProperties) {
        this.attackDamageIn = attackDamageIn;
        this.attackSpeedIn = attackSpeedIn;
        this.itemProperties = itemProperties;
    }

    public AbstractKatanaBuilder<T> setTier(Tier tier) {
        this.tier = tier;
        return this;
    }

    public AbstractKatanaBuilder<T> setDashDistance(float dashDist) {
        this.dashDist = dashDist;
        return this;
    }

    public AbstractKatanaBuilder<T> setEffects(MobEffectInstance... effects) {
        return setEffects(1f, effects);
    }

    public AbstractKatanaBuilder<T> setEffects(float chance, MobEffectInstance... effects) {
        this.chance = chance;
        this.effects = List.of(effects);
        return this;
    }

    public abstract T build();
}
