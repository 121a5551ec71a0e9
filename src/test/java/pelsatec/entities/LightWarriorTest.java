/*
 * Checks the light warrior's animation state machine tick by tick: the wind-up and damage timing
 * of its close attack, the hurt animation, the shield window, and how repeated hits make it want
 * to shield. The tough helper is shared with KnightArrowsTest so players start from a known 1000
 * health at the origin.
 */
package pelsatec.entities;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.entities.euca.Dynaster;
import pelsatec.entities.euca.LightWarriorEntity;
import pelsatec.entities.euca.LightWarriorEntity.AnimationState;
import pelsatec.registries.EntityRegistry;

class LightWarriorTest {
    /**
     * Sets max health and health to 1000 and moves the player to the origin, so damage reads as a
     * plain drop from 1000.
     */
    static ServerPlayer tough(ServerPlayer player) {
        player.m_21051_(Attributes.f_22276_).m_22100_(1000.0);
        player.m_21153_(1000.0F);
        player.m_6034_(0, 0, 0);
        return player;
    }

    private static LightWarriorEntity warrior(Level level, double z) {
        return Fixture.spawn(EntityRegistry.LIGHT_WARRIOR.get(), level, 0, 0, z);
    }

    @Test
    void closeTargetGetsAShortWindUpThenTheFirstAttackOnItsDamageTick() {
        ServerPlayer player = tough(Fixture.player());
        Level level = player.m_9236_();
        // The warrior stands two blocks from the player at z=-2, and the bystander sits at x=0.5.
        LightWarriorEntity warrior = warrior(level, -2);
        Dynaster bystander = Fixture.spawn(EntityRegistry.DYNASTER.get(), level, 0.5, 0, 0);
        warrior.m_6710_(player);
        // Fourteen ticks reach ATTACK_1 with no damage yet; the fifteenth deals 58 to the target
        // only, leaving the bystander at 150, and by tick 24 the warrior is idle again.
        for (int tick = 1; tick <= 14; tick++) warrior.m_8119_();
        assertEquals(AnimationState.ATTACK_1, warrior.getAnimationState());
        assertEquals(1000.0F, player.m_21223_());
        warrior.m_8119_();
        assertEquals(1000.0F - 58.0F, player.m_21223_());
        assertEquals(150.0F, bystander.m_21223_());
        for (int tick = 16; tick <= 24; tick++) warrior.m_8119_();
        assertEquals(AnimationState.IDLE, warrior.getAnimationState());
    }

    @Test
    void hurtShowsDamageAndTheShieldDropsHitsInItsWindow() {
        Level level = Fixture.player().m_9236_();
        // Spawned at z=100, away from the player, so no target interferes.
        LightWarriorEntity warrior = warrior(level, 100);
        assertTrue(warrior.m_6469_(level.m_269111_().m_269264_(), 10.0F));
        assertEquals(AnimationState.DAMAGE, warrior.getAnimationState());
        // The DAMAGE animation is over within 10 ticks and does not set wannaUseShield.
        for (int i = 0; i < 10; i++) warrior.m_8119_();
        assertEquals(AnimationState.IDLE, warrior.getAnimationState());
        assertFalse(warrior.wannaUseShield);

        warrior.wannaUseShield = true;
        // The shield animation starts three ticks after wannaUseShield is set, and isShielding
        // turns true one tick later.
        for (int i = 0; i < 3; i++) warrior.m_8119_();
        assertEquals(AnimationState.SHIELD, warrior.getAnimationState());
        assertFalse(warrior.isShielding);
        warrior.m_8119_();
        // While shielding, a 50-damage hit is refused and health stays at 410, so only the earlier
        // 10 was taken, and the sound the test reads last is played.
        assertFalse(warrior.m_6469_(level.m_269111_().m_269264_(), 50.0F));
        assertEquals(410.0F, warrior.m_21223_());
        assertEquals(SoundEvents.f_12346_, level.sounds.get(level.sounds.size() - 1));
        // After 15 more ticks the shield window has closed and hits land again.
        for (int i = 0; i < 15; i++) warrior.m_8119_();
        assertFalse(warrior.isShielding);
        assertEquals(AnimationState.IDLE, warrior.getAnimationState());
        assertTrue(warrior.m_6469_(level.m_269111_().m_269264_(), 50.0F));

        warrior.m_21153_(100.0F);
        // 40 hits during ATTACK_2 leave wannaUseShield false, while 40 hits outside an attack set
        // it, so hits taken mid-attack don't count toward shielding.
        for (int i = 0; i < 40; i++) {
            warrior.setAnimationState(AnimationState.ATTACK_2);
            warrior.m_6469_(level.m_269111_().m_269264_(), 1.0F);
        }
        assertFalse(warrior.wannaUseShield);
        for (int i = 0; i < 40; i++) warrior.m_6469_(level.m_269111_().m_269264_(), 1.0F);
        assertTrue(warrior.wannaUseShield);
    }
}
