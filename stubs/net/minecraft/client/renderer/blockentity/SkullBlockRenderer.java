// Stand-in for Minecraft's SkullBlockRenderer (not the real game): picks a skull's render type.
package net.minecraft.client.renderer.blockentity;

import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.SkullBlock;

public class SkullBlockRenderer {
    // getRenderType
    public static RenderType m_112523_(SkullBlock.Type type, @Nullable GameProfile profile) {
        String path = profile != null ? "skins/" + profile.getName() : "textures/entity/skull/" + String.valueOf(type).toLowerCase() + ".png";
        return RenderType.m_110458_(new ResourceLocation(path));
    }
}
