// Stand-in for Minecraft's Stats (not the real game): only what pelsatec calls.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Unlike the game's, none of these stat types or custom stat names are registered.
 */
public class Stats {
    public static final StatType<Block> f_12949_ = new StatType<>();
    public static final StatType<Item> f_12982_ = new StatType<>();
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>();
    public static final ResourceLocation f_12928_ = new ResourceLocation("damage_dealt");
    public static final ResourceLocation f_12930_ = new ResourceLocation("damage_dealt_resisted");
    public static final ResourceLocation f_12934_ = new ResourceLocation("damage_resisted");
}
