/*
 * Plain item that adds no behaviour of its own to Item.
 */
package pelsatec.items.base;

import net.minecraft.world.item.Item;

public class ItemMod extends Item {
    public ItemMod(Properties properties) {
        super(properties);
    }
}
