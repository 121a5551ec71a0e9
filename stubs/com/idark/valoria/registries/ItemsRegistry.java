// Stand-in for Valoria's ItemsRegistry (not the real mod): the items pelsatec uses, made on first get().
package com.idark.valoria.registries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import com.idark.valoria.registries.item.types.curio.BloodSight;
import com.idark.valoria.registries.item.types.curio.charm.rune.RuneAccuracy;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;

public final class ItemsRegistry {
    public static final Supplier<Item> monocle = Suppliers.memoize(() -> new BloodSight(new Item.Properties().m_41503_(300)));
    public static final Supplier<Item> runeAccuracy = Suppliers.memoize(() -> new RuneAccuracy(new Item.Properties()));
    public static final Supplier<Item> wickedShield = Suppliers.memoize(() -> new ShieldItem(new Item.Properties().m_41503_(1200)));
}
