package pelsatec.items.skins;

import com.idark.valoria.util.Pal;

import pelsatec.registries.ItemRegistry;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

import pro.komaru.tridot.client.model.item.ItemSkinModels;
import pro.komaru.tridot.common.registry.item.skins.ISkinProvider;
import pro.komaru.tridot.common.registry.item.skins.ItemSkin;
import pro.komaru.tridot.common.registry.item.skins.SkinBuilder;
import pro.komaru.tridot.common.registry.item.skins.SkinRegistryManager;
import pro.komaru.tridot.common.registry.item.skins.entries.ItemSupplierSkinEntry;
import pro.komaru.tridot.util.Col;

/**
 * A registry class for managing skins within the PelsaTec mod.
 * 
 * This class implements the `ISkinProvider` interface and is responsible for
 * registering predefined skins for various items in the mod.
 * It organizes skins by color themes and helps in mapping items to their
 * respective skins.
 * 
 */
public class SkinsRegistry implements ISkinProvider {

    /**
     * Fire theme skins
     */
    public static final ItemSkin FIRE = createSkin("fire", Pal.amber,
            entry(ItemRegistry.celestium_sword, "fire_celestium_sword"),
            entry(ItemRegistry.divine_soul, "fire_divine_soul"));

    /**
     * Forest theme skins
     */
    public static final ItemSkin FOREST = createSkin("forest", Pal.vividGreen,
            entry(ItemRegistry.halite_blade, "forest_halite_blade"),
            entry(ItemRegistry.echo_halite_blade, "forest_echo_halite_blade"));

    /**
     * Legacy theme skins
     */
    public static final ItemSkin LEGACY = createSkin("legacy", Pal.softBlue,
            entry(ItemRegistry.heavenly_blade, "legacy_heavenly_blade"),
            entry(ItemRegistry.raglok_soul, "legacy_raglok_soul"),
            entry(ItemRegistry.divine_soul, "legacy_divine_soul"),
            entry(ItemRegistry.halite_blade, "legacy_halite_blade"),
            entry(ItemRegistry.celestium_sword, "legacy_celestium_sword"),
            entry(ItemRegistry.ender_scepter, "legacy_ender_scepter"),
            entry(ItemRegistry.everbright, "legacy_everbright"),
            entry(ItemRegistry.everlight, "legacy_everlight"),
            entry(ItemRegistry.prime, "legacy_prime"),
            entry(ItemRegistry.sandslash, "legacy_sandslash"),
            entry(ItemRegistry.shadow_saber, "legacy_shadow_saber")
    );


    /**
     * Registers the skin models for all items that have skins defined.
     * This method iterates through all registered skins and adds their item models to the rendering system.
     * It specifically checks for skins under the "pelsatec" namespace and processes their skin entries.
     * This allows the renderer to apply the correct skin textures when rendering items with skins.
     */
    @Override
    public void registerModels() {
        // Skins are registered by the static fields of this class when it loads. The same item can
        // appear in several themes, such as divine_soul in both FIRE and LEGACY.
        SkinRegistryManager.getSkins().forEach(skin -> {
            // Skins whose id does not report "pelsatec" are not added here.
            if (skin.id().m_135827_().equals("pelsatec"))
                skin.skinEntries().forEach(entry -> {
                    // Only supplier entries carry a skin model location; other entry types are
                    // skipped.
                    if(entry instanceof ItemSupplierSkinEntry skinEntry){
                        ItemSkinModels.add(new ResourceLocation(skinEntry.skin));
                    }
                });
        });
    }

    /**
     * Left empty because the static field initializers already build every skin.
     */
    @Override
    public void initializeSkins() {}

    /**
     * A skin entry for a given item.
     *
     * @param item      The supplier of the item.
     * @param modelName The name of the model associated with the item.
     */
    private record SkinEntry(Supplier<Item> item, String modelName) { }

    /**
     * The RegistryObject is kept as a Supplier, so the item is not resolved at this point.
     */
    private static SkinEntry entry(RegistryObject<Item> item, String modelName) {
        return new SkinEntry(item, modelName);
    }

    /**
     * Creates a skin with the specified name, color, and entries.
     *
     * @param name    The name of the skin.
     * @param color   The color associated with the skin.
     * @param entries The entries representing items for the skin.
     * @return        The created ItemSkin instance.
     */
    private static ItemSkin createSkin(String name, Col color, SkinEntry... entries) {
        // The skin id becomes "pelsatec:<name>", for example "pelsatec:fire".
        SkinBuilder builder = new SkinBuilder("pelsatec", name)
                .color(color);

        for (SkinEntry entry : entries)
            builder.add(new ItemSupplierSkinEntry(entry.item(), new ResourceLocation("pelsatec", entry.modelName())));

        // The returned value is unused, and the skin is read back by id below, so build() has to
        // leave it in SkinRegistryManager.
        builder.build();

        // The key must match the namespace and name given to the builder, for example
        // "pelsatec:legacy".
        return SkinRegistryManager.get(new ResourceLocation("pelsatec", name).toString());
    }

    /**
     * This class handles client-side mod events related to the custom item mod.
     *
     * @apiNote This class is intended for client-side use only.
     */
    @Mod.EventBusSubscriber(modid = "pelsatec", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Updates the baked models for each item stack that has applicable skins.
         *
         * <p>This method is called during the model baking process and modifies the resulting
         * model map to incorporate skins for items that support them. It iterates over all
         * registered items, checks if each item has applicable skins, and if so, adds the
         * corresponding skin model to the model map.</p>
         *
         * @param event The {@code ModelEvent.ModifyBakingResult} containing the model map.
         */
        @SubscribeEvent
        public static void modelBakeSkins(ModelEvent.ModifyBakingResult event) {
            // This map is changed in place; the event keeps no separate copy to return.
            Map<ResourceLocation, BakedModel> map = event.getModels();

            // A throwaway stack is made for each registered item only to ask whether any skin
            // applies to it.
            for (RegistryObject<Item> ro : ItemRegistry.ITEMS.getEntries()) {
                ItemStack stack = new ItemStack(ro.get());
                if (!SkinRegistryManager.getApplicableSkins(stack).isEmpty()) {
                    // The skin model is keyed by the item's registry id, not by the skin id.
                    SkinRegistryManager.addSkinModel(map, ro.getId());
                }
            }
        }
    }
}
