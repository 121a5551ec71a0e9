/*
 * Supplies fixed settings and hooks to ItemScepterBase for a short-range scepter: distance,
 * cooldown, charge time, particle, destination, arrival effect and tooltip lines. Each override
 * either returns a constant or acts on the arguments it is given, and no state is kept here.
 */
package pelsatec.items.arcana;

import pelsatec.items.base.ItemScepterBase;
import pelsatec.registries.MobEffectRegistry;
import pelsatec.registries.ParticleRegistry;
import pelsatec.util.LocalizeUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ItemDivineScepter extends ItemScepterBase {
    public ItemDivineScepter(Rarity rarity) {
        super(rarity);
    }

    @Override
    protected int getTeleportDistance() {
        return 5;
    }

    @Override
    protected int getCooldown() {
        return 86;
    }

    @Override
    protected SimpleParticleType getParticleType() {
        return ParticleRegistry.EDEN_PORTAL.get();
    }

    @Override
    protected int getChargeTime() {
        return 30;
    }

    @Override
    protected void applyTeleportEffect(ServerPlayer player, Level level, BlockHitResult hitResult) {
        // Skipped when f_46443_ is true, so the ability flag and both effects are applied only on
        // the other side.
        if (!level.f_46443_) {
            player.m_150110_().f_35935_ = true;
            player.m_6885_();
            // MobEffectInstance durations are in ticks: flight lasts 24, while fall-damage
            // prevention lasts 75, which covers 51 ticks after flight ends.
            player.m_7292_(new MobEffectInstance(MobEffectRegistry.ANGELIC_FLIGHT.get(), 24));
            player.m_7292_(new MobEffectInstance(MobEffectRegistry.PREVENT_FALL_DAMAGE.get(), 75));
        }
    }

    @Override
    protected void addExtraTooltips(List<Component> tooltip) {
        tooltip.add(LocalizeUtils.i18n("tooltip.ender_scepter.divine.flight"));
        tooltip.add(LocalizeUtils.i18n("tooltip.divine_accumulator.fall"));
    }

    /**
     * Unlike the other scepters shown, this one replaces the destination with m_7494_() of the hit
     * result's m_82425_().
     */
    @Override
    protected BlockPos getTeleportPosition(BlockHitResult hitResult) {
        return hitResult.m_82425_().m_7494_();
    }
}
