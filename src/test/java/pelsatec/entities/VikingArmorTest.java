/*
 * Tests the possessed viking armor boss. It covers health phases that set movement speed and
 * attack damage, a leap at its player target, delayed undead summons, retaliation with on-hit
 * effects, and a death sequence that resets nearby keypad and soul-trap blocks. It also covers
 * pathing around keypads. Every boss comes from the viking helper at the origin. Some checks run a
 * single entity with m_8119_, while others advance the whole level with Host.tick, which is where
 * delayed summons and target-driven attacks show up.
 */
package pelsatec.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.idark.valoria.registries.BlockRegistry;
import com.idark.valoria.registries.EffectsRegistry;
import com.idark.valoria.registries.block.types.UmbralKeyPadBlock;
import com.idark.valoria.registries.entity.living.minions.UndeadEntity;
import forgehost.Host;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.entities.boss.EntityPossessedVikingArmor;
import pelsatec.registries.EntityRegistry;
import pelsatec.registries.MobEffectRegistry;

class VikingArmorTest {
    private static EntityPossessedVikingArmor viking(Level level) {
        return Fixture.spawn(EntityRegistry.POSSESSED_VIKING_ARMOR.get(), level, 0, 0, 0);
    }

    /**
     * Sets health, runs one m_8119_ call, then checks both attributes. This means a phase change
     * takes effect on the first call after health changes.
     */
    private static void phase(EntityPossessedVikingArmor viking, float health, double speed, double attack) {
        viking.m_21153_(health);
        viking.m_8119_();
        assertEquals(speed, viking.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(attack, viking.m_21133_(Attributes.f_22281_), 1e-9);
    }

    @Test
    void healthPhasesSetSpeedAndAttackAndTheLastPullsPlayers() {
        ServerPlayer player = Fixture.player(), creative = Fixture.player();
        player.m_6034_(20, 0, 0);
        creative.m_143403_(GameType.CREATIVE);
        EntityPossessedVikingArmor viking = viking(player.m_9236_());
        assertEquals(12000.0F, viking.m_21233_());
        // Out of 12000 health, 5000 gives 0.295 speed and 40 attack, 9000 gives 0.224 and 35, and
        // 1000 gives 0.1 and 21. Going from 5000 back up to 9000 shows the phase follows current
        // health in both directions.
        phase(viking, 5000, 0.295, 40);
        phase(viking, 9000, 0.224, 35);
        assertEquals(0.0, player.m_20184_().f_82479_);
        phase(viking, 1000, 0.1, 21);
        // Only the lowest phase pulls players. A survival player at x=20 gets x velocity (vikingX
        // − 20) × 0.012, which is −0.24 with the viking at x=0. The creative player is left at 0.
        assertEquals((viking.m_20185_() - 20) * 0.012, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.0, creative.m_20184_().f_82479_);
    }

    @Test
    void leapsAtItsPlayerTargetAndHitsPlayersWhereItLands() {
        ServerPlayer player = LightWarriorTest.tough(Fixture.player());
        player.m_6034_(10, 0, 0);
        EntityPossessedVikingArmor viking = viking(player.m_9236_());
        viking.m_6710_(player);
        // The viking is put back at the origin before each call, so only the leap can move it. The
        // loop allows up to 1000 calls for the leap to start.
        for (int i = 0; i < 1000 && !viking.isDashing; i++) {
            viking.m_6034_(0, 0, 0);
            viking.m_8119_();
        }
        assertTrue(viking.isDashing);
        // The leap velocity is the unit vector from the viking to the player, scaled by 1.3.
        assertEquals(player.m_20182_().m_82546_(viking.m_20182_()).m_82541_().m_82490_(1.3), viking.m_20184_());
        // While the viking is airborne nothing is hit. Once m_6853_(true) is set and the player
        // stands 3 blocks away, the next call ends the dash and deals 42.75.
        viking.m_8119_();
        assertEquals(1000.0F, player.m_21223_());
        player.m_6034_(3, 0, 0);
        viking.m_6853_(true);
        viking.m_8119_();
        assertFalse(viking.isDashing);
        assertEquals(1000.0F - 42.75F, player.m_21223_());
    }

    @Test
    void secondPhaseSummonsUndeadAfterADelay() throws InterruptedException {
        Level level = Fixture.player().m_9236_();
        EntityPossessedVikingArmor viking = viking(level);
        viking.m_21153_(5000);
        // At 5000 health, the loop runs until summonCooldown turns nonzero; it then holds 150 or
        // more.
        for (int i = 0; i < 5000 && viking.summonCooldown == 0; i++) viking.m_8119_();
        assertTrue(viking.summonCooldown >= 150);
        assertTrue(level.entities().stream().noneMatch(UndeadEntity.class::isInstance));
        // Waiting 1.5 s of real time does not spawn undead by itself. They only appear during the
        // next Host.tick.
        Thread.sleep(1500);
        assertTrue(level.entities().stream().noneMatch(UndeadEntity.class::isInstance));
        Host.tick(level);
        List<UndeadEntity> undead = level.entities().stream().filter(UndeadEntity.class::isInstance).map(UndeadEntity.class::cast).toList();
        // Eight undead appear, each with 65 max health, 55 current health and 12.5 attack.
        assertEquals(8, undead.size());
        assertEquals(65.0F, undead.get(0).m_21233_());
        assertEquals(55.0F, undead.get(0).m_21223_());
        assertEquals(12.5, undead.get(0).m_21133_(Attributes.f_22281_));
    }

    @Test
    void fightsThePlayerThatHitsItAndHitsAboveNineThousandAlsoSlowAndChain() {
        ServerPlayer strong = LightWarriorTest.tough(Fixture.player()), weak = Fixture.player();
        strong.m_6034_(5, 0, 0);
        EntityPossessedVikingArmor viking = viking(strong.m_9236_());
        // A dashCooldown of Integer.MAX_VALUE keeps the leap out, so only the melee response is
        // measured.
        viking.dashCooldown = Integer.MAX_VALUE;
        viking.m_6469_(strong.m_269291_().m_269075_(strong), 1.0F);
        // After strong's hit, the level is ticked until strong loses health, for at most 200
        // ticks. By then the viking has moved past x=1.0 with f_20911_ set.
        for (int i = 0; i < 200 && strong.m_21223_() == 1000.0F; i++) Host.tick(strong.m_9236_());
        assertSame(strong, viking.m_5448_());
        assertTrue(viking.m_20185_() > 1.0 && viking.f_20911_);
        // A melee hit at full health deals 35 and applies exhaustion, slowness with amplifier 1,
        // and chained for 600.
        assertEquals(1000.0F - 35.0F, strong.m_21223_());
        assertTrue(strong.m_21023_(EffectsRegistry.EXHAUSTION.get()));
        assertEquals(1, strong.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(600, strong.m_21124_(MobEffectRegistry.CHAINED.get()).m_19557_());
        // At exactly 9000 health a hit still gives 120 exhaustion but no chained, so chaining
        // needs health above 9000.
        viking.m_21153_(9000);
        viking.m_7327_(weak);
        assertEquals(120, weak.m_21124_(EffectsRegistry.EXHAUSTION.get()).m_19557_());
        assertFalse(weak.m_21023_(MobEffectRegistry.CHAINED.get()));
    }

    @Test
    void deathResetsKeypadsAndSoulTrapsAndRemovesAfterFortyTicks() {
        Level level = Fixture.player().m_9236_();
        EntityPossessedVikingArmor viking = viking(level);
        // The keypad sits about 4 blocks away and the soul trap about 20. Both are affected on
        // death.
        BlockPos keypad = new BlockPos(3, 0, 3), trap = new BlockPos(-3, 0, 20);
        level.m_46597_(keypad, BlockRegistry.umbralKeypad.get().m_49966_());
        level.m_46597_(trap, pelsatec.registries.BlockRegistry.soulTrap.get().m_49966_());
        BlockEntity trapEntity = level.m_7702_(trap);
        viking.m_21153_(0.0F);
        // After 40 calls at 0 health the viking is still present. The keypad shows KEY_CLICKED,
        // and the trap position holds a new, non-null block entity. Call 41 removes the viking.
        for (int tick = 0; tick < 40; tick++) viking.m_8119_();
        assertFalse(viking.m_213877_());
        assertTrue(level.m_8055_(keypad).m_61143_(UmbralKeyPadBlock.KEY_CLICKED));
        assertNotSame(trapEntity, level.m_7702_(trap));
        assertNotNull(level.m_7702_(trap));
        viking.m_8119_();
        assertTrue(viking.m_213877_());
    }

    @Test
    void walksAroundKeypads() {
        Level level = Fixture.player().m_9236_();
        EntityPossessedVikingArmor viking = viking(level);
        BlockPos keypad = new BlockPos(0, 0, 2);
        level.m_46597_(keypad, BlockRegistry.umbralKeypad.get().m_49966_());
        PathNavigation navigation = viking.m_21573_();
        // The target (0.5, 0, 4.5) has the keypad at z=2 in a straight line between. Each
        // navigation step asserts the viking never occupies the keypad block, and it finishes at
        // (0, 0, 4).
        navigation.m_26519_(0.5, 0, 4.5, 1.0);
        for (int i = 0; i < 200 && !navigation.m_26571_(); i++) {
            navigation.m_7638_();
            assertNotEquals(keypad, viking.m_20183_());
        }
        assertEquals(new BlockPos(0, 0, 4), viking.m_20183_());
    }
}
