// Stand-in for Tridot's TridotParticles (not the real mod): particle type ids.
package pro.komaru.tridot.client.gfx;

import net.minecraft.resources.ResourceLocation;

public final class TridotParticles {
    public static final ResourceLocation HEART = new ResourceLocation("tridot", "heart");
    public static final ResourceLocation WISP = new ResourceLocation("tridot", "wisp");
    public static final ResourceLocation SPARKLE = new ResourceLocation("tridot", "sparkle");
}
