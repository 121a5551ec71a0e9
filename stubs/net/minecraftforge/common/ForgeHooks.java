// Stand-in for Forge's ForgeHooks (not the real one): the attack hooks PlayerMixin calls, posting their
// events on the game bus.
package net.minecraftforge.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

public class ForgeHooks {
    /** False when a listener cancels the attack. */
    public static boolean onPlayerAttackTarget(Player player, Entity target) {
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }

    /** The event when the hit is a critical (vanilla one unless a listener denies, or any a listener allows). */
    public static CriticalHitEvent getCriticalHit(Player player, Entity target, boolean vanillaCritical, float damageModifier) {
        CriticalHitEvent event = new CriticalHitEvent(player, target, damageModifier, vanillaCritical);
        MinecraftForge.EVENT_BUS.post(event);
        Event.Result result = event.getResult();
        return result == Event.Result.ALLOW || vanillaCritical && result == Event.Result.DEFAULT ? event : null;
    }
}
