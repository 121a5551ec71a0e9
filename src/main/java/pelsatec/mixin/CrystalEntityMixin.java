/*
 * Takes over the crystal minion's ranged attack and cancels the original, so only the projectile
 * built here is fired. It builds a SpellProjectile aimed at the target and attaches an effect or
 * ignition chosen by the crystal's variant. It then tints the projectile with the variant's colour
 * and adds it to the owner's level.
 */
package pelsatec.mixin;

import com.idark.valoria.registries.entity.living.minions.CrystalEntity;
import com.idark.valoria.registries.entity.projectile.SpellProjectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CrystalEntity.class)
public class CrystalEntityMixin {

    @Inject(method = "performRangedAttack", at = @At("HEAD"), cancellable = true)
    public void injectPerformRangedAttack(LivingEntity pTarget, float pVelocity, CallbackInfo ci) {
        CrystalEntity owner = (CrystalEntity)(Object)this;
        SpellProjectile spell = new SpellProjectile(owner.m_9236_(), owner, 16);
        double dx = pTarget.m_20185_() - owner.m_20185_();
        // Unlike dx and dz, which are measured from the owner, dy is measured from the new spell's
        // own y.
        double dy = pTarget.m_20227_(0.3333333333333333) - spell.m_20186_();
        double dz = pTarget.m_20189_() - owner.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // Poison and ice each add a 120-tick effect, and fire sets ignition with 15. Fire then
        // falls into the empty default, and any other variant adds nothing.
        switch (owner.getVariant()) {
            case POISON:
                spell.addEffect(new MobEffectInstance(MobEffects.f_19614_, 120));
                break;
            case ICE:
                spell.addEffect(new MobEffectInstance(MobEffects.f_19597_, 120));
                break;
            case FIRE:
                spell.igniteOnHit(15);
            default:
                break;
        }
        spell.setColor(owner.getVariant().getColor());
        // The vertical aim is raised by a fifth of the horizontal distance, so a target 10 blocks
        // away gets 2 added. The last argument is 14 minus four times m_19028_ of the level's
        // difficulty, so a value of 3 gives 2 and a value of 0 gives 14.
        spell.m_6686_(dx, dy + horizontalDistance * (double)0.2F, dz, 1.6F, 14 - owner.m_9236_().m_46791_().m_19028_() * 4);
        owner.m_9236_().m_7967_(spell);

        ci.cancel();
    }
}
