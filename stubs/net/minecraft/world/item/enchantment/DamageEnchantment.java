// Stand-in for Minecraft's DamageEnchantment (not the real game): sharpness-style extra damage.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.MobType;

public class DamageEnchantment extends Enchantment {
    public DamageEnchantment(String id) {
        super(id, false);
    }

    @Override
    public float m_7335_(int level, MobType mobType) {
        return level > 0 ? 0.5F * level + 0.5F : 0;
    }
}
