// Stand-in for Minecraft's ThornsEnchantment (not the real game): may hurt whoever hit the wearer.
package net.minecraft.world.item.enchantment;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ThornsEnchantment extends Enchantment {
    public ThornsEnchantment(String id) {
        super(id, true);
    }

    @Override
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
        RandomSource random = user.m_217043_();
        if (attacker != null && level > 0 && random.m_188501_() < 0.15F * level) {
            attacker.m_6469_(user.m_269291_().m_269333_(user), 1 + random.m_188503_(4));
        }
    }
}
