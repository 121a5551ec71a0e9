// Stand-in for Tridot's ItemSkin (not the real mod): a named skin, its colour and the items it covers.
package pro.komaru.tridot.common.registry.item.skins;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import pro.komaru.tridot.common.registry.item.skins.entries.SkinEntry;
import pro.komaru.tridot.util.Col;

public class ItemSkin {
    public static final String TAG = "Skin";
    private final ResourceLocation id;
    public final Col color;
    private final List<SkinEntry> entries;

    public ItemSkin(ResourceLocation id, Col color, List<SkinEntry> entries) {
        this.id = id;
        this.color = color;
        this.entries = entries;
    }

    public ResourceLocation id() {
        return id;
    }

    public List<SkinEntry> skinEntries() {
        return entries;
    }

    public boolean appliesTo(ItemStack stack) {
        return entries.stream().anyMatch(e -> e.appliesTo(stack));
    }

    /** Puts this skin on the stack. */
    public void apply(ItemStack stack) {
        stack.m_41784_().m_128359_(TAG, id.toString());
    }

    /** The skin on the stack, or null. */
    public static ItemSkin itemSkin(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(TAG) ? SkinRegistryManager.get(tag.m_128461_(TAG)) : null;
    }
}
