// Stand-in for Minecraft's ProtectionEnchantment (not the real game): protection points by type.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;

public class ProtectionEnchantment extends Enchantment {
    public final Type f_45124_;

    public ProtectionEnchantment(String id, Type type) {
        super(id, true);
        this.f_45124_ = type;
    }

    @Override
    public int m_7205_(int level, DamageSource source) {
        return f_45124_ == Type.ALL ? level : 0;
    }

    public enum Type {
        ALL, FIRE, FALL, EXPLOSION, PROJECTILE
    }
}
