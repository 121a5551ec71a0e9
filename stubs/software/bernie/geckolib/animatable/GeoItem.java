// Stand-in for GeckoLib's GeoItem (not the real library): an animatable item.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
