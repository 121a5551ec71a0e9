// Stand-in for GeckoLib's AnimationState (not the real library): what a controller's handler sees.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final boolean isMoving;
    private final AnimationController<T> controller;

    /**
     * Takes the controller at construction, unlike GeckoLib, whose AnimationState receives it
     * afterwards through withController.
     */
    public AnimationState(T animatable, boolean isMoving, AnimationController<T> controller) {
        this.animatable = animatable;
        this.isMoving = isMoving;
        this.controller = controller;
    }

    public boolean isMoving() {
        return isMoving;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
