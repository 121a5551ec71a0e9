/*
 * Tests the scepters by charging them. charge places a block at (0, 1, 3), puts the scepter in
 * hand, starts use with m_7203_, and then runs the player's m_8119_ a given number of times.
 * Assertions read the position string, mob effects and the cooldown tracker, so the tick count
 * decides whether the charge has finished.
 */
package pelsatec.items;

import static org.junit.jupiter.api.Assertions.*;
import static pelsatec.registries.ItemRegistry.*;

import forgehost.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.registries.MobEffectRegistry;

class ScepterTest {
    static final Host HOST = Fixture.HOST;

    static ServerPlayer charge(ServerPlayer p, Item scepter, int ticks) {
        // This block is the target: the ender scepter lands on top of it at y 2.0, z 3.5, while
        // the icicle scepter stops before it at z 2.5.
        p.m_9236_().m_46597_(new BlockPos(0, 1, 3), Blocks.f_50752_.m_49966_());
        Fixture.hold(p, scepter);
        scepter.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) p.m_8119_();
        return p;
    }

    @Test
    void divineScepterTeleportsOntoTheBlockGivesFlightAndSharesCooldown() {
        ServerPlayer p = charge(Fixture.player(), ender_scepter.get(), 30);
        // After 30 ticks, z is still 0.5. One more tick ends the use and moves the player, so the
        // charge completes on tick 31.
        assertEquals(0.5, p.m_20189_(), 1e-9);
        p.m_8119_();
        assertFalse(p.m_6117_());
        assertEquals("0.5 2.0 3.5", p.m_20185_() + " " + p.m_20186_() + " " + p.m_20189_());
        assertTrue(p.m_150110_().f_35935_);
        // The flight effect lasts 24 ticks and the fall-damage guard 75, as read right after the
        // move.
        assertEquals(24, p.m_21124_(MobEffectRegistry.ANGELIC_FLIGHT.get()).m_19557_());
        assertEquals(75, p.m_21124_(MobEffectRegistry.PREVENT_FALL_DAMAGE.get()).m_19557_());
        // After 84 ticks, the icicle scepter is free, while the ender cooldown also covers
        // valentine_scepter.
        for (int i = 0; i < 84; i++) p.m_36335_().m_41518_();
        assertFalse(p.m_36335_().m_41519_(icicle_scepter.get()));
        assertTrue(p.m_36335_().m_41519_(ender_scepter.get()));
        assertTrue(p.m_36335_().m_41519_(valentine_scepter.get()));
    }

    @Test
    void icicleStopsBeforeTheBlockAndSlowsThoseAroundValentineRegenerates() {
        ServerPlayer p = Fixture.player();
        ServerPlayer near = Host.addPlayer((ServerLevel) p.m_9236_(), "IcicleNear");
        // The player at (4, 0, 2) near the landing point gets f_19597_ at amplifier 4 for 45
        // ticks, and the scepter's user gets none.
        near.m_6034_(4, 0, 2);
        charge(p, icicle_scepter.get(), 32);
        assertEquals("0.5 1.0 2.5", p.m_20185_() + " " + p.m_20186_() + " " + p.m_20189_());
        MobEffectInstance slow = near.m_21124_(MobEffects.f_19597_);
        assertEquals(4, slow.m_19564_());
        assertEquals(45, slow.m_19557_());
        assertNull(p.m_21124_(MobEffects.f_19597_));

        // The valentine scepter gives f_19605_ at amplifier 1 for 120 ticks instead of moving
        // effects.
        MobEffectInstance regen = charge(Fixture.player(), valentine_scepter.get(), 32).m_21124_(MobEffects.f_19605_);
        assertEquals(1, regen.m_19564_());
        assertEquals(120, regen.m_19557_());
    }

    @Test
    void chainedStopsTheUse() {
        ServerPlayer p = Fixture.player();
        p.m_7292_(new MobEffectInstance(MobEffectRegistry.CHAINED.get(), 200));
        // With CHAINED active, the use stops after one tick. The 31 further ticks, past the 31 a
        // full charge needs, leave z at 0.5 and set no cooldown.
        charge(p, ender_scepter.get(), 1);
        assertFalse(p.m_6117_());
        for (int i = 0; i < 31; i++) p.m_8119_();
        assertEquals(0.5, p.m_20189_(), 1e-9);
        assertFalse(p.m_36335_().m_41519_(ender_scepter.get()));
    }

    @Test
    void tooltip() {
        Item icicle = icicle_scepter.get();
        assertEquals("tooltip.ender_scepter\ntooltip.ender_scepter.icicle\ntooltip.infinite_uses", Fixture.tooltip(icicle, new ItemStack(icicle)));
    }
}
