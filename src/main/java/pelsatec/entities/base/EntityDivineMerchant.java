package pelsatec.entities.base;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

/**
 * Villager of a pelsatec profession; its entity type shares the profession's id (MixinVillagerEntry).
 */
public class EntityDivineMerchant extends Villager {
    public EntityDivineMerchant(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
