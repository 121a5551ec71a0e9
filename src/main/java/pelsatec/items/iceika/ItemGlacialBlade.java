/*
 * A sword whose m_7579_ override, for player attackers only, sets the target's motion to zero and
 * applies MobEffects.f_19597_, then defers to the base sword for the rest of the hit handling.
 */
package pelsatec.items.iceika;

import pelsatec.enums.ToolStats;
import pelsatec.items.base.ItemModSword;
import pelsatec.util.LocalizeUtils;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemGlacialBlade extends ItemModSword {
    public ItemGlacialBlade() {
        super(ToolStats.GLACIAL_BLADE);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player) {
            target.m_20334_(0D, 0D, 0D);
            // The effect lasts 32 ticks at amplifier 1; at 20 ticks per second that is the 1.6
            // seconds passed to the tooltip line below.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 32, 1));
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    protected void addAdditionalInformation(List<Component> list) {
        list.add(LocalizeUtils.slow(1.6));
    }
}
