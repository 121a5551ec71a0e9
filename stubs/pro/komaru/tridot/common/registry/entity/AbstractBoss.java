// Stand-in for Tridot's AbstractBoss (not the real mod): the base monster of bosses.
package pro.komaru.tridot.common.registry.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractBoss extends Monster {
    protected AbstractBoss(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
