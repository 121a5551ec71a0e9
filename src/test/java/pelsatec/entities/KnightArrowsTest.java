/*
 * Checks tainted knight combat, the ender and eden arrows, and the descend goal. The knight is
 * ticked until it picks a target, the ender arrow is made on the client level and ticked so its
 * particles are recorded, and the goal is driven by calling its can-use, tick and can-continue
 * methods directly.
 */
package pelsatec.entities;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.entities.ai.DescendAboveHeightGoal;
import pelsatec.entities.projectile.arrow.EdenArrow;
import pelsatec.entities.projectile.arrow.EnderArrow;
import pelsatec.entities.valoria.EntityTaintedKnight;
import pelsatec.registries.EntityRegistry;
import pelsatec.registries.MobEffectRegistry;
import pro.komaru.tridot.client.gfx.particle.ParticleBuilder;

class KnightArrowsTest {
    @Test
    void taintedKnightHuntsAndHitsANearbyPlayer() {
        // tough gives the player 1000 health so the knight's hits can't kill it.
        ServerPlayer player = LightWarriorTest.tough(Fixture.player());
        EntityTaintedKnight knight = Fixture.spawn(EntityRegistry.TAINTED_KNIGHT.get(), player.m_9236_(), 0, 0, 1);
        assertEquals(180.0F, knight.m_21233_());
        // Ticks at most 200 times, stopping once a target is set; by then exactly one hit of 24
        // has landed.
        for (int i = 0; i < 200 && knight.m_5448_() == null; i++) knight.m_8119_();
        assertSame(player, knight.m_5448_());
        assertEquals(1000.0F - 24.0F, player.m_21223_());
    }

    @Test
    void enderArrowChainsAndLeavesSparksAheadAndEdenArrowKeepsItsType() {
        Level client = Fixture.HOST.clientLevel;
        EnderArrow arrow = EntityRegistry.ENDER_ARROW.get().m_20615_(client);
        // An ender arrow starts with one CHAINED effect lasting 200 ticks.
        MobEffectInstance chained = arrow.effects.get(0);
        assertEquals(MobEffectRegistry.CHAINED.get(), chained.m_19544_());
        assertEquals(200, chained.m_19557_());
        arrow.m_6034_(4, 1, 0);
        arrow.m_20334_(2, 0, 0);
        arrow.m_8119_();
        // Placed at x=4 with velocity 2 along x, one tick leaves the last particle at x=5, halfway
        // along its next step.
        assertEquals(new Vec3(5, 1, 0), ParticleBuilder.SPAWNED.get(ParticleBuilder.SPAWNED.size() - 1).position);

        ServerPlayer player = Fixture.player();
        EdenArrow eden = new EdenArrow(player.m_9236_(), player, ItemStack.f_41583_);
        assertSame(EntityRegistry.EDEN_ARROW.get(), eden.m_6095_());
        // The shooter constructor still reports the eden arrow entity type and its own texture
        // path.
        assertEquals("pelsatec:textures/projectiles/eden_arrow.png", eden.getTexture().toString());
    }

    @Test
    void descendGoalPushesDownOnlyAboveItsHeight() {
        Level level = Fixture.player().m_9236_();
        EntityTaintedKnight knight = EntityRegistry.TAINTED_KNIGHT.get().m_20615_(level);
        // Height limit 100; at y=110 the goal is allowed to run.
        DescendAboveHeightGoal goal = new DescendAboveHeightGoal(knight, 100);
        knight.m_6034_(0, 110, 0);
        knight.m_20334_(0.3, 0.5, 0.1);
        assertTrue(goal.m_8036_());
        goal.m_8037_();
        // One tick sets the vertical velocity to -0.25 and keeps the horizontal parts.
        assertEquals(new Vec3(0.3, -0.25, 0.1), knight.m_20184_());
        knight.m_6034_(0, 100, 0);
        // At exactly y=100 the goal stops, so it runs only strictly above its height; the
        // following tick zeroes the vertical speed and leaves x alone.
        assertFalse(goal.m_8045_());
        goal.m_8037_();
        assertEquals(0.0, knight.m_20184_().f_82480_, 1e-9);
        assertEquals(0.3, knight.m_20184_().f_82479_);
    }
}
