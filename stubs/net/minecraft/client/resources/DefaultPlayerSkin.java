// Stand-in for Minecraft's DefaultPlayerSkin (not the real game): Steve or Alex from the UUID.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    public static ResourceLocation m_118627_(UUID uuid) {
        return new ResourceLocation((uuid.hashCode() & 1) == 1 ? "textures/entity/alex.png" : "textures/entity/steve.png");
    }
}
