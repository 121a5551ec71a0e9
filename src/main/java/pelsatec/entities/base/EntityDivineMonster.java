package pelsatec.entities.base;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base of the mod's hostile mobs.
 */
public abstract class EntityDivineMonster extends Monster {
    protected EntityDivineMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
