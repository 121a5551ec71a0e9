// Stand-in for Minecraft's Ingredient (not the real game): what an item may be repaired or crafted with.
package net.minecraft.world.item.crafting;

public class Ingredient {
    /** Matches no item. */
    public static final Ingredient f_43901_ = new Ingredient();
}
