// Stand-in for GeckoLib's DefaultedItemGeoModel (not the real library): keeps the asset path GeckoLib derives files from.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

public class DefaultedItemGeoModel<T> {
    public final ResourceLocation assetSubpath;

    public DefaultedItemGeoModel(ResourceLocation assetSubpath) {
        this.assetSubpath = assetSubpath;
    }
}
