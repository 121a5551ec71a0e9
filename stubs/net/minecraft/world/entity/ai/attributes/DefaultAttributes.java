// Stand-in for Minecraft's DefaultAttributes (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    // Forge's attribute events put suppliers here; the player's is there from the start.
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        if (type == EntityType.f_20532_) SUPPLIERS.computeIfAbsent(type, t -> Player.m_36340_().m_22265_());
        return SUPPLIERS.get(type);
    }
}
