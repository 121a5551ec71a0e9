// Stand-in for Forge's EntityAttributeCreationEvent (not the real one): mods give their entity types
// attribute sets on the mod bus; the host stores them as the types' defaults.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (map.putIfAbsent(type, supplier) != null) {
            throw new IllegalStateException("Duplicate attributes for " + type);
        }
    }

    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getMap() {
        return map;
    }
}
