/*
 * Gives a ProtectionEnchantment's value for a tier against a damage source, through an @Overwrite
 * of m_7205_. Sources tagged f_268738_ give 0, and so does a typed protection whose tag
 * pelsaTec$isMatchingType rejects. Matching ones earn 1 per tier for ALL, 2 for FIRE, PROJECTILE
 * and EXPLOSION, and 3 for FALL, up to tier 4, with smaller gains beyond that.
 */
package pelsatec.mixin;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.enchantment.ProtectionEnchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ProtectionEnchantment.class)
public abstract class ProtectionEnchantmentMixin {
    @Overwrite
    public int m_7205_(int tier, DamageSource source) {
        ProtectionEnchantment self = (ProtectionEnchantment)(Object)this;
        int baseReduction = 1;

        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return 0;
        }
        if (self.f_45124_ == ProtectionEnchantment.Type.ALL || pelsaTec$isMatchingType(self.f_45124_, source)) {
            switch (self.f_45124_) {
                case FIRE, PROJECTILE, EXPLOSION -> baseReduction = 2;
                case FALL -> baseReduction = 3;
            }
        } else {
            baseReduction = 0;
        }

        // Up to tier 4 the value is linear: FALL at tier 4 gives 12, and tier 0 gives 0.
        if (tier <= 4) {
            return tier * baseReduction;
        }

        double scaleFactor = 0.6;
        double maxAdditionalReduction = baseReduction * 1.5;

        // Above tier 4 the extra amount shrinks by a factor of 0.6 per tier toward 1.5 times the
        // base and is then truncated: FIRE at tier 6 gives 8 + 3·(1 − 0.36) = 9.92, so 9.
        return (int) (4 * baseReduction + maxAdditionalReduction * (1 - Math.pow(scaleFactor, tier - 4)));
    }

    @Unique
    private boolean pelsaTec$isMatchingType(ProtectionEnchantment.Type type, DamageSource source) {
        // Each typed protection tests its own tag, and ALL falls to the default true.
        return switch (type) {
            case FIRE -> source.m_269533_(DamageTypeTags.f_268745_);
            case EXPLOSION -> source.m_269533_(DamageTypeTags.f_268415_);
            case PROJECTILE -> source.m_269533_(DamageTypeTags.f_268524_);
            case FALL -> source.m_269533_(DamageTypeTags.f_268549_);
            default -> true;
        };
    }
}
