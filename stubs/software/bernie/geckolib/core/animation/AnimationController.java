// Stand-in for GeckoLib's AnimationController (not the real library): runs its handler and keeps the set animation.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    private RawAnimation current;
    private RawAnimation triggered;
    private State state = State.STOPPED;

    /**
     * Ignores transitionTicks, as transitionLength below ignores ticks; GeckoLib uses them as the
     * blend time between animations.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> handler) {
        this(animatable, name, 0, handler);
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> transitionLength(int ticks) {
        return this;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerable.put(animName, animation);
        return this;
    }

    /**
     * Never clears the trigger, so process stops calling the handler for good; GeckoLib ends a
     * trigger when its animation finishes.
     */
    public void tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerable.get(animName);
        if (anim != null) {
            triggered = anim;
            current = anim;
            state = State.RUNNING;
        }
    }

    /** One animation frame as the renderer runs it: the handler decides (a triggered animation overrides it); STOP stops. */
    public PlayState process(boolean isMoving) {
        if (triggered != null) return PlayState.CONTINUE;
        PlayState result = handler.handle(new AnimationState<>(animatable, isMoving, this));
        if (result == PlayState.STOP) {
            current = null;
            state = State.STOPPED;
        }
        return result;
    }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || !animation.equals(current)) {
            current = animation;
            state = animation == null ? State.STOPPED : State.RUNNING;
        }
    }

    public void forceAnimationReset() {
        state = current == null ? State.STOPPED : State.RUNNING;
    }

    public RawAnimation getCurrentRawAnimation() {
        return current;
    }

    public State getAnimationState() {
        return state;
    }

    public enum State { RUNNING, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
