// Stand-in for Valoria's DraugrEntity (not the real mod): an undead monster.
package com.idark.valoria.registries.entity.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DraugrEntity extends Monster {
    public DraugrEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 40).m_22268_(Attributes.f_22281_, 6).m_22268_(Attributes.f_22279_, 0.23);
    }
}
