// Stand-in for GeckoLib's PlayState (not the real library): only what pelsatec calls.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
