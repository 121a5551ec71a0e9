// Stand-in for Valoria's BloodSight curio (not the real mod): counts the wearer's hits on its last target.
package com.idark.valoria.registries.item.types.curio;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Vanishable;

import pro.komaru.tridot.api.interfaces.ParticleItemEntity;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class BloodSight extends Item implements ICurioItem, Vanishable, ParticleItemEntity {
    private int hits;

    public BloodSight(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (!wearer.m_9236_().m_5776_() && wearer.m_271686_() != null && ++hits >= 3) {
            wearer.m_5634_(1.0F);
            hits = 0;
        }
    }
}
