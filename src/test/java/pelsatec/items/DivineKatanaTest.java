/*
 * Tests the divine katana's charged dash and what it costs. The player helper zeroes ARCANA_REGEN
 * so arcana changes only through use, sets the starting arcana, puts the katana in hand and starts
 * using it, so each test begins mid-charge. Twenty m_8119_ calls charge it, and the 21st releases:
 * that call spends 45 arcana, pushes the player along the look, starts a cooldown, costs
 * durability and hurts players on the path by (1 + 6) × 1.35 = 9.45.
 */
package pelsatec.items;

import static org.junit.jupiter.api.Assertions.*;
import static pelsatec.items.HealingSwordTest.arcana;

import com.idark.valoria.core.network.PacketHandler;
import com.idark.valoria.core.network.packets.particle.DashParticlePacket;
import com.idark.valoria.registries.item.types.builders.AbstractKatanaBuilder;
import forgehost.Host;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.enums.ToolStats;
import pelsatec.items.base.DivineKatana;
import pelsatec.registries.AttributesRegistry;
import pelsatec.registries.ItemRegistry;

class DivineKatanaTest {
    static final Host HOST = Fixture.HOST;
    final Item katana = ItemRegistry.shadow_saber.get();

    ServerPlayer player(float arcana) {
        return player(arcana, katana);
    }

    static ServerPlayer player(float arcana, Item katana) {
        ServerPlayer p = Fixture.player();
        p.m_21051_(AttributesRegistry.ARCANA_REGEN.get()).m_22100_(0);
        arcana(p).modifyAmount(p, arcana);
        Fixture.hold(p, katana);
        katana.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        return p;
    }

    @Test
    void chargedUseSpendsArcanaDashesAndHurtsTheTargetOnThePath() {
        ServerPlayer p = player(100);
        ServerPlayer target = Host.addPlayer((ServerLevel) p.m_9236_(), "KatanaTarget");
        target.m_6034_(0.5, 0, 1.0);
        target.m_21051_(Attributes.f_22276_).m_22100_(100);
        target.m_21153_(100);
        for (int i = 0; i < 20; i++) p.m_8119_();
        // No arcana is spent while charging. On release arcana goes from 100 to 55, use ends, the
        // cooldown starts and the player gains positive z velocity.
        assertEquals(100, arcana(p).getAmount(false), 1e-4);
        p.m_8119_();
        assertEquals(55, arcana(p).getAmount(false), 1e-4);
        assertFalse(p.m_6117_());
        assertTrue(p.m_36335_().m_41519_(katana));
        assertTrue(p.m_20184_().f_82481_ > 0);
        // base attack 1 plus the katana's own 6 (not its tier's), at the full multiplier: the
        // player in the first sample boxes does not lower it
        assertEquals(100 - (1 + 6) * 1.35, target.m_21223_(), 1e-3);
        assertTrue(p.m_21205_().m_41773_() > 0);
        // The tooltip reports the same 45 arcana cost.
        assertTrue(Fixture.tooltip(katana, new ItemStack(katana)).contains("tooltip.arcana_consumed 45"));
    }

    @Test
    void aKatanaBuiltForTheDashPacketSendsItAndStillHurtsTheTarget() {
        AbstractKatanaBuilder<DivineKatana> builder = new DivineKatana.Builder(6, -2.2F, new Item.Properties()).setTier(ToolStats.ECHO_HALITE_BLADE);
        // With usePacket set, the dash is reported through PacketHandler.SENT, which must hold a
        // DashParticlePacket for this level.
        builder.usePacket = true;
        ServerPlayer p = player(100, builder.build());
        ServerPlayer target = Host.addPlayer((ServerLevel) p.m_9236_(), "PacketKatanaTarget");
        target.m_6034_(0.5, 0, 1.0);
        for (int i = 0; i < 21; i++) p.m_8119_();
        assertTrue(PacketHandler.SENT.stream().anyMatch(sent -> sent.packet() instanceof DashParticlePacket && sent.level() == p.m_9236_()));
        // The target keeps its default 20 health and loses 9.45, leaving 10.55.
        assertEquals(20 - (1 + 6) * 1.35, target.m_21223_(), 1e-3);
    }

    @Test
    void underFortyFiveArcanaNothingHappens() {
        // With 44 arcana, use does not start.
        assertFalse(player(44).m_6117_());
        ServerPlayer p = player(50);
        assertTrue(p.m_6117_());
        // With 50 arcana, use starts. Consuming 10 mid-charge leaves 40, below 45, so the release
        // does nothing: arcana stays at 40, with no cooldown and no z motion.
        arcana(p).consume(p, 10);
        for (int i = 0; i < 21; i++) p.m_8119_();
        assertEquals(40, arcana(p).getAmount(false), 1e-4);
        assertFalse(p.m_36335_().m_41519_(katana));
        assertEquals(0, p.m_20184_().f_82481_, 1e-9);
    }

    @Test
    void dashReachEndsTwoBlocksAlongTheLook() {
        ServerPlayer p = player(100);
        p.m_6034_(0.5, 0, 0.5);
        ServerPlayer target = Host.addPlayer((ServerLevel) p.m_9236_(), "FarTarget");
        // A target 3 blocks ahead is beyond the 2-block reach. The dash still happens and starts
        // the cooldown, but the target's m_21188_ stays null.
        target.m_6034_(0.5, 0, 3.5);
        for (int i = 0; i < 21; i++) p.m_8119_();
        assertTrue(p.m_36335_().m_41519_(katana));
        assertNull(target.m_21188_());
    }
}
