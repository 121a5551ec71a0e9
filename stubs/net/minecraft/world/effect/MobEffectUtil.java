// Stand-in for Minecraft's MobEffectUtil (not the real game): only what pelsatec calls.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffectUtil {
    public static Component m_267641_(MobEffectInstance instance, float durationFactor) {
        if (instance.m_267633_()) return Component.m_237115_("effect.duration.infinite");
        int seconds = (int) Math.floor(instance.m_19557_() * durationFactor) / 20;
        return Component.m_237113_(seconds >= 3600
                ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%02d:%02d", seconds / 60, seconds % 60));
    }
}
