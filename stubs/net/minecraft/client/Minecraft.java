// Stand-in for Minecraft's client Minecraft (not the real game): the single client instance and its model set.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final EntityModelSet entityModels = new EntityModelSet();
    // The client level; the host sets it when it plays the client side.
    @Nullable
    public Level f_91073_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }
}
