/*
 * Food item whose only property is the food data from a FoodList entry.
 */
package pelsatec.items.base;

import pelsatec.util.FoodList;

import net.minecraft.world.item.Item;

public class ItemModFood extends Item {
    public ItemModFood(FoodList food) {
        super(new Properties().m_41489_(food.getFood()));
    }
}
