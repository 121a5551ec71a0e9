/*
 * A monster built on EntityDivineMonster's goals. Its base attributes come from the TAINTED_KNIGHT
 * row of EntityStats, and it adds a float goal ahead of the inherited ones. ModEvents registers
 * createAttributes for its entity type.
 */
package pelsatec.entities.valoria;

import pelsatec.entities.base.EntityDivineMonster;
import pelsatec.enums.EntityStats;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Melee knight that the soul trap's waves summon; it hunts players.
 */
public class EntityTaintedKnight extends EntityDivineMonster {
    public EntityTaintedKnight(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * From EntityStats: 180 health, 32 follow range, 0.25 speed, 24 attack damage. A fixed 0.5 is
     * set for one more attribute on top of Monster's defaults, and the last call builds the
     * supplier.
     */
    public static AttributeSupplier createAttributes() {
        EntityStats stats = EntityStats.TAINTED_KNIGHT;
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, stats.getHealth())
                .m_22268_(Attributes.f_22277_, stats.getFollowRange())
                .m_22268_(Attributes.f_22279_, stats.getMovementSpeed())
                .m_22268_(Attributes.f_22281_, stats.getAttackDamage())
                .m_22268_(Attributes.f_22278_, 0.5).m_22265_();
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Priority 0 ranks floating above every inherited goal, which starts at 1.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }
}
