// Stand-in for GeckoLib's Animation (not the real library): only the loop types pelsatec uses.
package software.bernie.geckolib.core.animation;

public final class Animation {
    public enum LoopType { PLAY_ONCE, LOOP }
}
