// Stand-in for Valoria's UndeadEntity (not the real mod): a summoned undead minion.
package com.idark.valoria.registries.entity.living.minions;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class UndeadEntity extends Monster {
    public UndeadEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 12).m_22268_(Attributes.f_22281_, 3).m_22268_(Attributes.f_22279_, 0.3);
    }
}
