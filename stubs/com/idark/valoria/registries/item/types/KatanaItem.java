// Stand-in for Valoria's KatanaItem (not the real mod): a sword with a charged dash, built from a katana builder.
package com.idark.valoria.registries.item.types;

import java.util.List;

import com.google.common.collect.Multimap;
import com.idark.valoria.registries.AttributeReg;
import com.idark.valoria.registries.item.types.builders.AbstractKatanaBuilder;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

import pro.komaru.tridot.util.math.ArcRandom;

public class KatanaItem extends SwordItem {
    public AbstractKatanaBuilder<? extends KatanaItem> builder;
    public Multimap<Attribute, AttributeModifier> defaultModifiers;
    public final ArcRandom arcRandom = new ArcRandom();

    public KatanaItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    /** The katana's own modifiers in the main hand, when set. */
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND && defaultModifiers != null ? defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    public void applyCooldown(Player player) {
        player.m_36335_().m_41524_(this, builder.cooldownTime);
    }

    /** Knocks the dashed-through target away from the attacker. */
    public void performEffects(LivingEntity target, LivingEntity attacker) {
        target.m_147240_(0.4, attacker.m_20185_() - target.m_20185_(), attacker.m_20189_() - target.m_20189_());
    }

    /** One durability point per entity caught in the dash box. */
    public int getHurtAmount(List<LivingEntity> detectedEntities) {
        return Math.max(1, detectedEntities.size());
    }

    /** The holder's dash distance attribute when it has one, else the builder's distance. */
    public double getDashDistance(Player player) {
        AttributeInstance dash = player.m_21051_(AttributeReg.DASH_DISTANCE.get());
        return dash != null ? dash.m_22135_() : builder.dashDist;
    }
}
