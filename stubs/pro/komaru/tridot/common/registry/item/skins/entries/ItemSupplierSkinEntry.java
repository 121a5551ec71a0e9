// Stand-in for Tridot's ItemSupplierSkinEntry (not the real mod): a skin entry for a supplied item with its model id.
package pro.komaru.tridot.common.registry.item.skins.entries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemSupplierSkinEntry extends SkinEntry {
    public final Supplier<Item> item;
    /** The skin model id, "namespace:path". */
    public final String skin;

    public ItemSupplierSkinEntry(Supplier<Item> item, ResourceLocation skin) {
        this.item = item;
        this.skin = skin.toString();
    }

    @Override
    public boolean appliesTo(ItemStack stack) {
        return stack.m_150930_(item.get());
    }
}
