// Stand-in for Tridot's SkinRegistryManager (not the real mod): the registered skins and skin providers.
package pro.komaru.tridot.common.registry.item.skins;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import pro.komaru.tridot.client.model.item.ItemSkinModels;

public final class SkinRegistryManager {
    private static final Map<String, ItemSkin> SKINS = new LinkedHashMap<>();

    /** Takes a mod's provider: its skins are initialized and its skin models registered. */
    public static void addProvider(ISkinProvider provider) {
        provider.initializeSkins();
        provider.registerModels();
    }

    public static void register(ItemSkin skin) {
        SKINS.put(skin.id().toString(), skin);
    }

    public static ItemSkin get(String id) {
        return SKINS.get(id);
    }

    public static Collection<ItemSkin> getSkins() {
        return SKINS.values();
    }

    public static List<ItemSkin> getApplicableSkins(ItemStack stack) {
        return SKINS.values().stream().filter(s -> s.appliesTo(stack)).toList();
    }

    /** Wraps the item's baked model so skinned stacks draw the skin's model (baked here when missing). */
    public static void addSkinModel(Map<ResourceLocation, BakedModel> models, ResourceLocation itemId) {
        Map<String, BakedModel> skinModels = new LinkedHashMap<>();
        for (ResourceLocation loc : ItemSkinModels.getModels()) {
            skinModels.put(loc.toString(), models.computeIfAbsent(loc, ItemSkinModels.BakedSkin::new));
        }
        models.put(itemId, new ItemSkinModels.SkinnedModel(models.get(itemId), skinModels));
    }
}
