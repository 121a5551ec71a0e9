// Stand-in for Tridot's OverlayRenderItem (not the real mod): an item that draws a HUD overlay from its stack tag.
package pro.komaru.tridot.api.interfaces;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;

public interface OverlayRenderItem {
    void render(CompoundTag tag, GuiGraphics gui, int offsetX, int offsetY);
}
