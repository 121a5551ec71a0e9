// Stand-in for Minecraft's GuiGraphics (not the real game): records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height + " " + textureWidth + " " + textureHeight);
    }
}
