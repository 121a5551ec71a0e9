package pelsatec.enums;

import net.minecraft.world.item.Tier;

/**
 * The mod's tool tiers. ItemModSword adds nothing to the attack damage bonus, so it is the sword's
 * whole extra damage.
 */
public enum ToolStats implements Tier {
    GLACIAL_BLADE(4, 2100, 9.0F, 17.0F, 18),
    ECHO_HALITE_BLADE(4, 2600, 9.0F, 21.0F, 20),
    MAUL(4, 3000, 8.0F, 25.0F, 14),
    RAGLOK_SOUL(5, 0, 10.0F, 28.0F, 22);

    private final int level, uses, enchantability;
    private final float speed, damage;

    ToolStats(int level, int uses, float speed, float damage, int enchantability) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantability = enchantability;
    }

    /**
     * 0 uses makes the tool unbreakable.
     */
    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantability;
    }
}
