/*
 * GeckoLib renderer for DivinePhantasmArmor whose model is a DefaultedItemGeoModel built from the
 * single location valoria:armor/phantasm. It keeps no other state.
 */
package pelsatec.items.armor;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class DivinePhantasmArmorRenderer extends GeoArmorRenderer<DivinePhantasmArmor> {
    private static final ResourceLocation GEO = new ResourceLocation("valoria", "armor/phantasm");

    public DivinePhantasmArmorRenderer() {
        super(new DefaultedItemGeoModel<>(GEO));
    }

}
