/*
 * Overwrites an EnchantmentHelper method so that it returns the value m_44836_ gives for the
 * f_220304_ enchantment on the entity times 0.05. A value of 3 gives 0.15.
 */
package pelsatec.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(EnchantmentHelper.class)
public class EnchantmentHelperMixin {
    @Overwrite
    public static float m_220302_(LivingEntity pEntity) {
        return EnchantmentHelper.m_44836_(Enchantments.f_220304_, pEntity) * 0.05F;
    }
}
