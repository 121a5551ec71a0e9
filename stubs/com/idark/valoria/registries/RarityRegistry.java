// Stand-in for Valoria's RarityRegistry (not the real mod): the rarity pelsatec uses.
package com.idark.valoria.registries;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public final class RarityRegistry {
    public static final Rarity INFERNAL = Rarity.create("VALORIA_INFERNAL", ChatFormatting.GOLD);
}
