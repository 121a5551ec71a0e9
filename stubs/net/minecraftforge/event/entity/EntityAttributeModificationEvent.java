// Stand-in for Forge's EntityAttributeModificationEvent (not the real one): adds attributes (at their
// default value) to existing entity types' attribute sets.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        AttributeSupplier.Builder builder = new AttributeSupplier.Builder(DefaultAttributes.m_22297_(type));
        DefaultAttributes.put(type, builder.m_22266_(attribute).m_22265_());
    }
}
