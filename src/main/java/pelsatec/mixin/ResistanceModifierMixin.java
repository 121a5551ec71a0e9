package pelsatec.mixin;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class ResistanceModifierMixin {
    /**
     * Every path sets a return value, so the original method body never runs.
     */
    @Inject(method = "getDamageAfterMagicAbsorb", at = @At("HEAD"), cancellable = true)
    private void modifyResistanceAndProtection(DamageSource damageSource, float damageAmount, CallbackInfoReturnable<Float> cir) {
        LivingEntity entity = (LivingEntity) (Object) this;

        // Убираем магическое поглощение урона
        if (damageSource.m_269533_(DamageTypeTags.f_268437_)) {
            // These sources skip both resistance and protection below.
            cir.setReturnValue(damageAmount);
            return;
        }

        // Resistance уменьшает получаемый урон
        if (entity.m_21023_(MobEffects.f_19606_) && !damageSource.m_269533_(DamageTypeTags.f_268630_)) {
            MobEffectInstance resistance = entity.m_21124_(MobEffects.f_19606_);
            // Level is m_19564_ + 1. Level 3 cuts 23.1%, so 10 damage becomes 7.69. Level 7 would
            // reach 53.9%, so the cap applies from level 7 up.
            int level = resistance != null ? resistance.m_19564_() + 1 : 0;

            // Рассчитываем процент поглощения урона
            float damageReduction = 0.077F * level;

            // Ограничиваем максимальную защиту до 52%
            damageReduction = Math.min(damageReduction, 0.52F);

            // Применяем урон
            float newDamage = damageAmount * (1.0F - damageReduction);

            // Учет поглощенного урона для статистики
            float absorbedDamage = damageAmount - newDamage;
            // The upper bound keeps infinite and NaN amounts out of the stat. Stored values are
            // ×10 rounded.
            if (absorbedDamage > 0.0F && absorbedDamage < Float.MAX_VALUE) {
                // A ServerPlayer victim gets the f_12934_ stat; otherwise a ServerPlayer attacker
                // gets f_12930_.
                if (entity instanceof ServerPlayer player) {
                    player.m_6278_(Stats.f_12988_.m_12902_(Stats.f_12934_), Math.round(absorbedDamage * 10.0F));
                } else if (damageSource.m_7639_() instanceof ServerPlayer attacker) {
                    attacker.m_6278_(Stats.f_12988_.m_12902_(Stats.f_12930_), Math.round(absorbedDamage * 10.0F));
                }
            }

            damageAmount = newDamage;
        }

        // Protection (Защита)
        if (!damageSource.m_269533_(DamageTypeTags.f_268413_)) {
            float protectionPoints = 0.0F;

            // Проходим по всем слотам брони и вычисляем суммарные очки защиты
            for (ItemStack armorItem : entity.m_6168_()) {
                // For f_44965_, levels above 5 count at face value. Four level 5 pieces give
                // 18.08, capped to 18; four level 4 pieces give 16.
                int protectionLevel = armorItem.getEnchantmentLevel(Enchantments.f_44965_);
                if (protectionLevel > 0) {
                    // Пятый уровень защиты считается как 4.52
                    float effectiveProtectionLevel = protectionLevel == 5 ? 4.52f : protectionLevel;
                    protectionPoints += effectiveProtectionLevel;
                }
                // Fire, fall, blast and projectile protection add what ProtectionEnchantmentMixin
                // gives them against this source.
                for (Enchantment type : List.of(Enchantments.f_44966_, Enchantments.f_44967_, Enchantments.f_44968_, Enchantments.f_44969_)) {
                    protectionPoints += type.m_7205_(armorItem.getEnchantmentLevel(type), damageSource);
                }
            }

            // Ограничиваем максимально возможную защиту до 18 очков
            protectionPoints = Math.min(protectionPoints, 18.0f);

            // Применяем защиту, если есть очки защиты
            if (protectionPoints > 0.0f) {
                // Applied after resistance, to the already reduced amount.
                damageAmount = CombatRules.m_19269_(damageAmount, protectionPoints);
            }
        }

        cir.setReturnValue(damageAmount);
    }
}
