// Stand-in for Jade's IElementHelper (not the real mod): builds text elements.
package snownee.jade.api.ui;

import net.minecraft.network.chat.Component;

public class IElementHelper {
    public static final IElementHelper INSTANCE = new IElementHelper();

    public IElement text(Component component) {
        return new IElement(component);
    }
}
