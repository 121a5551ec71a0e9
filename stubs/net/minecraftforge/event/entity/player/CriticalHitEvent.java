// Stand-in for Forge's CriticalHitEvent (not the real one): a player's hit may be a critical; listeners
// allow or deny it through the result.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class CriticalHitEvent extends Event {
    private final float damageModifier;

    public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
        this.damageModifier = damageModifier;
    }

    public float getDamageModifier() {
        return damageModifier;
    }
}
