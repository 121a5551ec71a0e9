// Stand-in for Jade's IElement (not the real mod): a tooltip element holding its text.
package snownee.jade.api.ui;

import net.minecraft.network.chat.Component;

public record IElement(Component text) {
}
