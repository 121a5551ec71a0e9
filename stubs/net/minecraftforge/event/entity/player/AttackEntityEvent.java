// Stand-in for Forge's AttackEntityEvent (not the real one): a player is about to attack; cancel stops it.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class AttackEntityEvent extends Event {
    public AttackEntityEvent(Player player, Entity target) {
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
