// Stand-in for Minecraft's CombatRules (not the real game): only what pelsatec calls.
package net.minecraft.world.damagesource;

public class CombatRules {
    public static float m_19272_(float damage, float armor, float toughness) {
        float effective = Math.min(Math.max(armor / 5.0F, Math.min(armor - damage / (2.0F + toughness / 4.0F), 20.0F)), 20.0F);
        return damage * (1.0F - effective / 25.0F);
    }

    public static float m_19269_(float damage, float protection) {
        return damage * (1.0F - Math.max(0.0F, Math.min(protection, 20.0F)) / 25.0F);
    }
}
