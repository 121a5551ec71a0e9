// Stand-in for Tridot's TexturedArrow (not the real mod): an arrow that names its own texture.
package pro.komaru.tridot.api.interfaces;

import net.minecraft.resources.ResourceLocation;

public interface TexturedArrow {
    ResourceLocation getTexture();
}
