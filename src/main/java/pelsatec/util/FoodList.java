package pelsatec.util;

import net.minecraft.world.food.FoodProperties;

/**
 * Food values of the mod's ItemModFood items.
 */
public enum FoodList {
    DIMENSIONALFRUIT(2, 0.3F, true);

    private final int hunger;
    private final float saturation;
    private final boolean alwaysEdible;

    FoodList(int hunger, float saturation, boolean alwaysEdible) {
        this.hunger = hunger;
        this.saturation = saturation;
        this.alwaysEdible = alwaysEdible;
    }

    /**
     * An always-edible food can be eaten on a full hunger bar.
     */
    public FoodProperties getFood() {
        FoodProperties.Builder builder = new FoodProperties.Builder().m_38760_(hunger).m_38758_(saturation);
        if (alwaysEdible) builder.m_38765_();
        return builder.m_38767_();
    }
}
