// Stand-in for Tridot's SkinEntry (not the real mod): one item a skin applies to.
package pro.komaru.tridot.common.registry.item.skins.entries;

import net.minecraft.world.item.ItemStack;

public abstract class SkinEntry {
    public abstract boolean appliesTo(ItemStack stack);
}
