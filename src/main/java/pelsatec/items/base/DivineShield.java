package pelsatec.items.base;

import net.minecraft.world.item.ShieldItem;

/**
 * The mod's shield. ShieldMixin, applied to ShieldItem, gives it the shields' use time, block
 * cost, shared cooldown and tooltip.
 */
public class DivineShield extends ShieldItem {
    public DivineShield(Properties properties) {
        super(properties);
    }
}
