/*
 * Hooks SkullBlockRenderer.getRenderType at HEAD so player skulls always render with a
 * DefaultPlayerSkin texture chosen by UUID, never with a profile's own skin. Every other skull
 * type falls through to the normal method.
 */
package pelsatec.mixin;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.UUIDUtil;
import net.minecraft.world.level.block.SkullBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SkullBlockRenderer.class)
public class SkullBlockRendererMixin {
    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    private static void disablePlayerHeadAuthlib(SkullBlock.Type pType, GameProfile pProfile, CallbackInfoReturnable<RenderType> cir) {
        if (pType == SkullBlock.Types.PLAYER) {
            // A null profile uses Util.f_137441_; otherwise UUIDUtil.m_235875_ derives the UUID
            // from the profile.
            UUID uuid = pProfile != null ? UUIDUtil.m_235875_(pProfile) : Util.f_137441_;
            cir.setReturnValue(RenderType.m_110458_(DefaultPlayerSkin.m_118627_(uuid)));
        }
    }
}
