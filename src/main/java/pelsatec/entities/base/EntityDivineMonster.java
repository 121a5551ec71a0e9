/*
 * Shared goal setup for the mod's hostile melee mobs. Subclasses pass their entity type through
 * and inherit a fixed set of movement and targeting goals. They can add their own on top, as
 * EntityTaintedKnight does.
 */
package pelsatec.entities.base;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Base of the mod's hostile mobs: melee fighters that hunt players.
 */
public abstract class EntityDivineMonster extends Monster {
    protected EntityDivineMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Lower numbers win: attacking beats strolling, which beats looking around. In the target
     * selector, a mob that hurt it is picked before the nearest player.
     */
    @Override
    protected void m_8099_() {
        // The true flag keeps the mob chasing a target it has lost sight of; 1.1 is its speed
        // multiplier while attacking.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.1D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The true flag requires line of sight before a player is chosen as target.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
