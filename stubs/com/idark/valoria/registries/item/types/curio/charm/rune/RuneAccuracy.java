// Stand-in for Valoria's RuneAccuracy (not the real mod): the rune of accuracy.
package com.idark.valoria.registries.item.types.curio.charm.rune;

import net.minecraft.world.item.Item;

public class RuneAccuracy extends AbstractRuneItem {
    public RuneAccuracy(Item.Properties properties) {
        super(properties);
    }
}
