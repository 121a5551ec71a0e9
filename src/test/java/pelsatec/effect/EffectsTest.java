/*
 * Checks the mod's mob effects on players. ARCANA_REGEN raises the regen attribute while active,
 * and the marker effects never tick. Weakness aura gives weakness to mobs in a box around the
 * wearer. Angelic flight clears the flying abilities when it ends, and prevent-fall-damage cancels
 * falls. Effects advance through the player tick, so each m_8119_ call moves them on by one tick.
 */
package pelsatec.effect;

import static org.junit.jupiter.api.Assertions.*;

import forgehost.Host;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.registries.AttributesRegistry;
import pelsatec.registries.EntityRegistry;
import pelsatec.registries.MobEffectRegistry;

class EffectsTest {
    @Test
    void arcanaRegenAddsHalfAndMarkersNeverTick() {
        ServerPlayer player = Fixture.player();
        player.m_21051_(AttributesRegistry.ARCANA_REGEN.get()).m_22100_(4.0);
        player.m_7292_(new MobEffectInstance(MobEffectRegistry.ARCANA_REGEN.get(), 1));
        // A base of 4.0 becomes 6.0, so the effect adds half the base value.
        assertEquals(6.0, player.m_21133_(AttributesRegistry.ARCANA_REGEN.get()), 1e-9);
        player.m_8119_();
        // The one-tick effect expires after one player tick and the attribute returns to 4.0.
        assertEquals(4.0, player.m_21133_(AttributesRegistry.ARCANA_REGEN.get()), 1e-9);
        // m_6584_ decides whether the effect ticks at a given duration and amplifier; the three
        // marker effects always answer false here.
        assertTrue(MobEffectRegistry.ARCANA_REGEN.get().m_6584_(5, 0));
        assertFalse(MobEffectRegistry.ANGELIC_FLIGHT.get().m_6584_(5, 0));
        assertFalse(MobEffectRegistry.PREVENT_FALL_DAMAGE.get().m_6584_(5, 0));
        assertFalse(MobEffectRegistry.CHAINED.get().m_6584_(5, 0));
    }

    @Test
    void weaknessAuraWeakensHittableEntitiesInItsBox() {
        ServerPlayer wearer = Fixture.player();
        // The mobs at x=-6.2 and x=6.2 are equally far from the wearer, yet only the first is
        // affected, so the aura box is not centred on the wearer.
        LivingEntity near = mob(wearer, -6.2), far = mob(wearer, 6.2);
        ServerPlayer creative = Host.addPlayer((ServerLevel) wearer.m_9236_(), "Creative");
        creative.m_143403_(GameType.CREATIVE);
        wearer.m_7292_(new MobEffectInstance(MobEffectRegistry.WEAKNESS_AURA.get(), 40));
        wearer.m_8119_();
        // The near mob gets 22 ticks of weakness, while the far mob, the creative player and the
        // wearer get none.
        assertEquals(22, near.m_21124_(MobEffects.f_19613_).m_19557_());
        assertFalse(far.m_21023_(MobEffects.f_19613_));
        assertFalse(creative.m_21023_(MobEffects.f_19613_));
        assertFalse(wearer.m_21023_(MobEffects.f_19613_));
    }

    private static LivingEntity mob(ServerPlayer wearer, double x) {
        return Fixture.spawn(EntityRegistry.TAINTED_KNIGHT.get(), wearer.m_9236_(), x, 0, 0);
    }

    @Test
    void angelicFlightEndsWithItsEffectAndFallsAreCancelled() {
        ServerPlayer player = Fixture.player(), other = Fixture.player();
        Abilities abilities = player.m_150110_();
        // Both players can fly and are flying, but only player gets the effect, so other shows
        // that ticking alone does not reset the abilities.
        abilities.f_35935_ = abilities.f_35936_ = true;
        other.m_150110_().f_35935_ = other.m_150110_().f_35936_ = true;
        player.m_7292_(new MobEffectInstance(MobEffectRegistry.ANGELIC_FLIGHT.get(), 2));
        player.m_8119_();
        // One tick into the two-tick effect flying is kept; once the effect has expired both flags
        // are cleared.
        assertTrue(abilities.f_35935_);
        player.m_8119_();
        player.m_8119_();
        other.m_8119_();
        assertFalse(abilities.f_35935_ || abilities.f_35936_);
        assertTrue(other.m_150110_().f_35935_);

        player.m_7292_(new MobEffectInstance(MobEffectRegistry.PREVENT_FALL_DAMAGE.get(), 20));
        // With the effect, a 10-block fall returns false and health stays 20; without it, other
        // takes 10 - 3 = 7 damage and drops from 20 to 13.
        assertFalse(player.m_142535_(10, 1, player.m_269291_().m_269264_()));
        assertEquals(20.0F, player.m_21223_());
        assertTrue(other.m_142535_(10, 1, other.m_269291_().m_269264_()));
        assertEquals(13.0F, other.m_21223_());
    }
}
