// Stand-in for Tridot's ItemSkinModels (not the real mod): the extra skin model ids and the skin-aware item model.
package pro.komaru.tridot.client.model.item;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import pro.komaru.tridot.common.registry.item.skins.ItemSkin;
import pro.komaru.tridot.common.registry.item.skins.entries.ItemSupplierSkinEntry;
import pro.komaru.tridot.common.registry.item.skins.entries.SkinEntry;

public final class ItemSkinModels {
    private static final Set<ResourceLocation> MODELS = new LinkedHashSet<>();

    public static void add(ResourceLocation model) {
        MODELS.add(model);
    }

    public static Set<ResourceLocation> getModels() {
        return MODELS;
    }

    /** A baked skin model; only its id matters here. */
    public record BakedSkin(ResourceLocation id) implements BakedModel {}

    /** An item's model that picks the baked skin model for a skinned stack. */
    public record SkinnedModel(BakedModel base, Map<String, BakedModel> skins) implements BakedModel {
        public BakedModel resolve(ItemStack stack) {
            ItemSkin skin = ItemSkin.itemSkin(stack);
            if (skin != null) {
                for (SkinEntry e : skin.skinEntries()) {
                    if (e instanceof ItemSupplierSkinEntry s && s.appliesTo(stack) && skins.containsKey(s.skin)) return skins.get(s.skin);
                }
            }
            return base;
        }
    }
}
