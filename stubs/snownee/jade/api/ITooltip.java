// Stand-in for Jade's ITooltip (not the real mod): keeps the added lines in order.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;

public class ITooltip {
    public final List<IElement> lines = new ArrayList<>();

    public void add(int index, IElement element) {
        lines.add(Math.min(index, lines.size()), element);
    }

    public IElementHelper getElementHelper() {
        return IElementHelper.INSTANCE;
    }
}
