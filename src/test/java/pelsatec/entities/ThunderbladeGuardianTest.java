/*
 * Drives the thunderblade guardian through melee, dash, jump and death with repeated m_8119_
 * calls. Each guardian is spawned by the guardian helper at x=0, y=0 and a chosen z. Targets are
 * players made durable by LightWarriorTest.tough, so damage shows as a drop from 1000 health. The
 * assertions pin exact call counts. A far target is dashed at on the fifth call. A dying guardian
 * fires one LivingDeathEvent on call 100 and is removed on call 105. f_20919_ and the DEATH state
 * round-trip through m_7380_ and m_7378_.
 */
package pelsatec.entities;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.entities.euca.ThunderbladeGuardianEntity;
import pelsatec.entities.euca.ThunderbladeGuardianEntity.AnimationState;
import pelsatec.registries.EntityRegistry;

class ThunderbladeGuardianTest {
    private static ThunderbladeGuardianEntity guardian(Level level, double z) {
        return Fixture.spawn(EntityRegistry.THUNDERBLADE_GUARDIAN.get(), level, 0, 0, z);
    }

    @Test
    void closeTargetIsHitAtOnceAndFarTargetIsDashedAt() {
        ServerPlayer near = LightWarriorTest.tough(Fixture.player());
        ThunderbladeGuardianEntity guardian = guardian(near.m_9236_(), -2);
        guardian.m_6710_(near);
        guardian.m_8119_();
        // At 2 blocks the hit lands on the first call, for 82.5 × 1.97 = 162.525, which leaves
        // 837.475.
        assertEquals(1000.0F - 82.5F * 1.97F, near.m_21223_(), 1e-3);

        ServerPlayer far = LightWarriorTest.tough(Fixture.player());
        guardian = guardian(far.m_9236_(), -8);
        guardian.m_6710_(far);
        // At 8 blocks the first four calls stay IDLE. The fifth switches to DASH_ATTACK with a z
        // velocity above 2.4.
        for (int tick = 1; tick <= 4; tick++) guardian.m_8119_();
        assertEquals(AnimationState.IDLE, guardian.getAnimationState());
        guardian.m_8119_();
        assertEquals(AnimationState.DASH_ATTACK, guardian.getAnimationState());
        assertTrue(guardian.m_20184_().f_82481_ > 2.4);
        // The dash deals nothing through call 50. Call 51 lands 82.5 × 1.55 = 127.875, leaving
        // 872.125.
        for (int tick = 6; tick <= 50; tick++) guardian.m_8119_();
        assertEquals(1000.0F, far.m_21223_());
        guardian.m_8119_();
        assertEquals(1000.0F - 82.5F * 1.55F, far.m_21223_(), 1e-3);
    }

    @Test
    void stuckGuardianJumps() {
        ServerPlayer player = LightWarriorTest.tough(Fixture.player());
        player.m_6034_(0, 0, 13);
        ThunderbladeGuardianEntity guardian = guardian(player.m_9236_(), 0);
        // A base speed of 0 stops the guardian from closing on the player 13 blocks away.
        guardian.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        guardian.m_6710_(player);
        // After 41 calls at that distance, the player moves to 8 blocks. Six more calls then give
        // JUMP_ATTACK with y velocity 0.285, z velocity 1.05 and f_19794_ set.
        for (int tick = 0; tick < 41; tick++) guardian.m_8119_();
        player.m_6034_(0, 0, 8);
        for (int tick = 0; tick < 6; tick++) guardian.m_8119_();
        assertEquals(AnimationState.JUMP_ATTACK, guardian.getAnimationState());
        assertEquals(0.285, guardian.m_20184_().f_82480_, 1e-6);
        assertEquals(1.05, guardian.m_20184_().f_82481_, 1e-6);
        assertTrue(guardian.f_19794_);
    }

    @Test
    void farHitsWishADashAndDeathRunsItsTimedSequence() {
        ServerPlayer player = Fixture.player();
        Level level = player.m_9236_();
        ThunderbladeGuardianEntity far = guardian(level, 7.5), near = guardian(level, 2.5);
        // f_19802_ is reset to 0 before each of the 200 hit pairs. After them, only the guardian
        // at 7.5 sets wantsToDash; the one at 2.5 does not.
        for (int i = 0; i < 200; i++) {
            far.f_19802_ = near.f_19802_ = 0;
            far.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
            near.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
        }
        assertTrue(far.wantsToDash);
        assertFalse(near.wantsToDash);

        // A one-element array lets the listener lambda count deaths of far alone.
        int[] deaths = {0};
        MinecraftForge.EVENT_BUS.addListener(LivingDeathEvent.class, e -> {
            if (e.getEntity() == far) deaths[0]++;
        });
        far.m_6667_(level.m_269111_().m_269264_());
        assertEquals(AnimationState.DEATH, far.getAnimationState());
        // While in DEATH, m_6469_ returns false for a further hit.
        assertFalse(far.m_6469_(level.m_269111_().m_269075_(player), 10.0F));
        // Calls 1 to 99 fire no death event, call 100 fires exactly one, and removal waits until
        // call 105.
        for (int tick = 1; tick < 100; tick++) far.m_8119_();
        assertEquals(0, deaths[0]);
        far.m_8119_();
        assertEquals(1, deaths[0]);
        for (int tick = 101; tick < 105; tick++) far.m_8119_();
        assertFalse(far.m_213877_());
        far.m_8119_();
        assertTrue(far.m_213877_());

        // With f_20919_ at 7 loaded from the saved tag, near comes back in DEATH, and a single
        // m_8119_ call removes it.
        far.f_20919_ = 7;
        CompoundTag tag = new CompoundTag();
        far.m_7380_(tag);
        near.m_7378_(tag);
        assertEquals(7, near.f_20919_);
        assertEquals(AnimationState.DEATH, near.getAnimationState());
        near.m_8119_();
        assertTrue(near.m_213877_());
    }
}
