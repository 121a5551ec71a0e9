/*
 * Defines a long-range scepter whose arrival hook acts on its surroundings: it draws a frost
 * particle ring, applies an effect to nearby living entities and plays a frost sound. Distance,
 * cooldown, charge time and particle are constants handed to ItemScepterBase, which decides when
 * the hook runs.
 */
package pelsatec.items.arcana;

import pelsatec.items.base.ItemScepterBase;
import pelsatec.registries.ParticleRegistry;
import pelsatec.registries.SoundRegistry;
import pelsatec.util.LocalizeUtils;

import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ItemIcicleScepter extends ItemScepterBase {
    public ItemIcicleScepter(Rarity rarity) {
        super(rarity);
    }

    @Override
    protected int getTeleportDistance() {
        return 80;
    }

    @Override
    protected int getCooldown() {
        return 85;
    }

    @Override
    protected SimpleParticleType getParticleType() {
        return ParticleRegistry.FROST.get();
    }

    @Override
    protected int getChargeTime() {
        return 31;
    }

    @Override
    protected void applyTeleportEffect(ServerPlayer player, Level level, BlockHitResult hitResult) {
        // The ring uses the same radius, 5, as the box expansion below, so the particles roughly
        // mark the affected area.
        ItemDivineAccumulator.spawnParticleCircleAroundPlayer(player, level, ParticleRegistry.FROST.get() ,5);
        List<Entity> entities = level.m_45976_(Entity.class, player.m_20191_().m_82400_(5));
         for (Entity entity : entities) {
          // The user is excluded by identity. Only living entities that pass m_6084_() are
          // affected, and any other entity in the box is ignored.
          if (entity != player && entity instanceof LivingEntity living && living.m_6084_()) {
            // Applies effect f_19597_ for 45 ticks at amplifier 4, which the game shows as level
            // V.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 4));
           }
         }
        // Played once at the player's coordinates, after the effects, with volume 1 and pitch 1.5.
        level.m_6263_(null, player.m_20185_(),  player.m_20186_(), player.m_20189_(), SoundRegistry.FROST.get(), player.m_5720_(), 1F, 1.5F);
    }

    @Override
    protected void addExtraTooltips(List<Component> tooltip) {
        tooltip.add(LocalizeUtils.i18n("tooltip.ender_scepter.icicle"));
    }
}
