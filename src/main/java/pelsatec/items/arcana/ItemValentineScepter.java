/*
 * Configures a scepter whose arrival hook touches only the user, giving them one effect, while
 * every other setting is a constant read by ItemScepterBase. Its distance of 90 and cooldown of
 * 105 are the highest of the three scepters shown.
 */
package pelsatec.items.arcana;

import pelsatec.items.base.ItemScepterBase;
import pelsatec.util.LocalizeUtils;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ItemValentineScepter extends ItemScepterBase {
    public ItemValentineScepter(Rarity rarity) {
        super(rarity);
    }

    @Override
    protected int getTeleportDistance() {
        return 90;
    }

    @Override
    protected int getCooldown() {
        return 105;
    }

    @Override
    protected SimpleParticleType getParticleType() {
        // Uses a vanilla particle from ParticleTypes instead of one from ParticleRegistry.
        return ParticleTypes.f_123750_;
    }

    @Override
    protected int getChargeTime() {
        return 31;
    }

    @Override
    protected void applyTeleportEffect(ServerPlayer player, Level level, BlockHitResult hitResult) {
        // Applies effect f_19605_ to the user for 120 ticks at amplifier 1 (level II). Nothing
        // around the player is affected.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 1));
    }

    @Override
    protected void addExtraTooltips(List<Component> tooltip) {
        tooltip.add(LocalizeUtils.i18n("tooltip.divine_accumulator.effects"));
    }
}
