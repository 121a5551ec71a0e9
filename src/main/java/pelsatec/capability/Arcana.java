package pelsatec.capability;

import pelsatec.registries.AttributesRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

/**
 * A player's arcana, kept between 0 and the player's arcana_max. The boolean arguments ask for
 * whole points (rounded down), as a display would show them.
 */
public class Arcana {
    private float amount;

    public float getAmount(boolean whole) {
        return whole ? (float) Math.floor(amount) : amount;
    }

    public float getMaxArcana(Player player, boolean whole) {
        float max = (float) attribute(player, AttributesRegistry.ARCANA_MAX.get());
        return whole ? (float) Math.floor(max) : max;
    }

    /**
     * Takes cost away; a cost above the current amount leaves 0.
     */
    public void consume(Player player, float cost) {
        modifyAmount(player, -cost);
    }

    /**
     * Adds delta (negative takes away), clamped to 0..arcana_max.
     */
    public void modifyAmount(Player player, float delta) {
        amount = Math.max(0, Math.min(getMaxArcana(player, false), amount + delta));
    }

    /**
     * One tick of regeneration: arcana_regen points per second.
     */
    public void regen(Player player) {
        if (amount < getMaxArcana(player, false))
            modifyAmount(player, (float) attribute(player, AttributesRegistry.ARCANA_REGEN.get()) / 20F);
    }

    private static double attribute(Player player, Attribute attribute) {
        AttributeInstance instance = player.m_21051_(attribute);
        return instance == null ? attribute.m_22082_() : instance.m_22135_();
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("amount", amount);
        return tag;
    }

    public void load(CompoundTag tag) {
        amount = tag.m_128457_("amount");
    }
}
