/*
 * Cancels the thorns enchantment's doPostHurt whenever the attacker is a player, so thorns does
 * nothing to players. Every other attacker still goes through the original.
 */
package pelsatec.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.ThornsEnchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ThornsEnchantment.class)
public class MixinThornsEnchantment {
    @Inject(method = "doPostHurt", at = @At("HEAD"), cancellable = true)
    private void disableThornsForPlayers(final LivingEntity pUser, final Entity pAttacker, final int pLevel, final CallbackInfo ci) {
        // instanceof is false for null, so an absent attacker also reaches the original method.
        if (pAttacker instanceof Player) {
            ci.cancel();
        }
    }
}
