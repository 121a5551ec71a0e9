/*
 * Armor effect that, on each call of its tick hook, gives MobEffects.f_19613_ (weakness) to nearby
 * living entities the wearer can attack.
 */
package pelsatec.effect.mob.armor.iceika;

import pelsatec.effect.mob.armor.ArmorEffect;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

import pro.komaru.tridot.api.Utils;

public class WeaknessAuraEffect extends ArmorEffect {
    public WeaknessAuraEffect(){
        super(0xA7B6B6);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        // The box is offset from the wearer's block position: at (0, 64, 0) its corners are (-6,
        // 58, -6) and (5, 69, 5), so it is not centred.
        List<LivingEntity> entities = livingEntity.m_20193_().m_45976_(LivingEntity.class, new AABB(livingEntity.m_20183_().m_7918_(-6, -6, -6), livingEntity.m_20183_().m_7918_(5, 5, 5)));
        for (LivingEntity nearby : entities) {
            // Skips the wearer itself and any entity that fails either attack check, so the aura
            // only lands on valid targets.
            if(nearby != livingEntity && livingEntity.m_6779_(nearby) && Utils.Entities.canHitTarget(nearby, livingEntity)){
                // A 22-tick duration with amplifier 0 means the weakness fades shortly after the
                // aura stops refreshing it.
                nearby.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 22, 0, true, true));
            }
        }
    }
}
