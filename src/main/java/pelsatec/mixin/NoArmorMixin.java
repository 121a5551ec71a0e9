/*
 * Strips armor from every living entity. getArmorValue always reports 0, and the after-armor
 * damage step returns the incoming amount without any reduction.
 */
package pelsatec.mixin;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class NoArmorMixin {

    @Shadow
    protected abstract void m_6472_(DamageSource pDamageSource, float pDamageAmount);

    /**
     * The injection is cancelled with 0 on every call, so the original getArmorValue body never
     * runs.
     */
    @Inject(at = @At("HEAD"), method = "getArmorValue", cancellable = true)
    private void rmArmorValue(CallbackInfoReturnable<Integer> cr) {
        cr.setReturnValue(0);
    }

    @Inject(at = @At("HEAD"), method = "getDamageAfterArmorAbsorb", cancellable = true)
    protected void getDamageAfterArmorAbsorb(DamageSource pDamageSource, float pDamageAmount, CallbackInfoReturnable<Float> cr){
        // m_6472_ still runs with the full damage, unless the source bypasses armor, before the
        // amount is returned with no reduction.
        if (!pDamageSource.m_269533_(DamageTypeTags.f_268490_)) this.m_6472_(pDamageSource, pDamageAmount);
        // The return is unconditional, so the original armor reduction never runs; 10 incoming
        // damage against full armor still returns 10.
        cr.setReturnValue(pDamageAmount);
    }
}
