/*
 * Tests the soul items, where hits recorded under the stack's Hits tag fill a gauge. A full gauge
 * restores the wielder, the held gauge drains over time, the overlay and tooltip show it, and two
 * packets carry particle positions to clients. The instance fields give each test a holder p
 * wielding raglok_soul and a second player, target, in the same level. Hits go through the item's
 * m_7579_(stack, target, p) and inventory ticks through m_6883_. ParticleBuilder.SPAWNED records
 * every particle made, so tests clear it before counting.
 */
package pelsatec.items;

import static org.junit.jupiter.api.Assertions.*;
import static pro.komaru.tridot.client.gfx.TridotParticles.*;

import forgehost.Host;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.items.vanilla.ItemRaglokSoul;
import pelsatec.packet.PacketRaglokSoulHearts;
import pelsatec.packet.PacketRaglokSoulSouls;
import pelsatec.packet.PelsaTecPacketHandler;
import pelsatec.registries.ItemRegistry;
import pro.komaru.tridot.client.gfx.particle.GenericParticle;
import pro.komaru.tridot.client.gfx.particle.ParticleBuilder;

class RaglokSoulTest {
    static final Host HOST = Fixture.HOST;
    /**
     * A static list shared by every test, so it keeps particles from earlier tests until it is
     * cleared.
     */
    final List<GenericParticle> spawned = ParticleBuilder.SPAWNED;
    final ItemRaglokSoul soul = (ItemRaglokSoul) ItemRegistry.raglok_soul.get();
    final ServerPlayer p = Fixture.player(), target = Host.addPlayer((ServerLevel) p.m_9236_(), "SoulTarget");
    final ItemStack stack = Fixture.hold(p, soul);

    /**
     * Counts recorded particles whose type equals the given one, such as WISP or HEART.
     */
    long spawned(Object type) {
        return spawned.stream().filter(g -> g.type.equals(type)).count();
    }

    @Test
    void fullStrengthHitsFillTheGaugeAndSendSouls() {
        target.m_6034_(100, 0, 0);
        spawned.clear();
        for (int i = 0; i < 9; i++) soul.m_7579_(stack, target, p);
        // Each hit that lands in the gauge sends exactly one WISP, so the particle count equals
        // getHits after nine tries.
        assertEquals(soul.getHits(stack), spawned(WISP));
        int filled = 0;
        // Across 4000 single hits from an empty gauge, the share that registers should sit at 0.55
        // within 0.05. This matches the 55.0% in the tooltip, so each hit counts by chance.
        for (int i = 0; i < 4000; i++) {
            soul.clearHits(stack);
            soul.m_7579_(stack, target, p);
            filled += soul.getHits(stack);
        }
        assertEquals(0.55, filled / 4000.0, 0.05);
        soul.clearHits(stack);
        // With f_20913_ at 2, none of 50 hits counts. In the next test, f_20913_ at 1 also blocks
        // the refill, and only 0 lets it through.
        p.f_20913_ = 2;
        for (int i = 0; i < 50; i++) soul.m_7579_(stack, target, p);
        assertEquals(0, soul.getHits(stack));
    }

    @Test
    void fullGaugeRefillsHealthAndArcanaThenEmpties() {
        target.m_6034_(100, 0, 0);
        p.m_21153_(5);
        HealingSwordTest.arcana(p).modifyAmount(p, 30);
        // Writing 10 straight into NBT fills the gauge, since the tooltip reports a capacity of
        // 10.
        stack.m_41784_().m_128405_("Hits", 10);
        p.f_20913_ = 1;
        soul.m_7579_(stack, target, p);
        assertEquals(5, p.m_21223_(), 1e-4);
        p.f_20913_ = 0;
        spawned.clear();
        // At f_20913_ 0, the full gauge restores m_21223_ from 5 to 20 and arcana to 200, empties
        // Hits, and sends four HEART particles.
        soul.m_7579_(stack, target, p);
        assertEquals(20, p.m_21223_(), 1e-4);
        assertEquals(200, HealingSwordTest.arcana(p).getAmount(false), 1e-4);
        assertEquals(0, soul.getHits(stack));
        assertEquals(4, spawned(HEART));
        ItemRaglokSoul divine = (ItemRaglokSoul) ItemRegistry.divine_soul.get();
        ItemStack divineStack = Fixture.hold(p, divine);
        divineStack.m_41784_().m_128405_("Hits", 10);
        divine.m_7579_(divineStack, target, p);
        // The divine variant is not emptied by the same full-gauge hit, because Hits stays at 10
        // or more.
        assertTrue(divine.getHits(divineStack) >= 10);
    }

    @Test
    void heldGaugeDrainsSlowlyOncePerSecondOnTheServer() {
        // 1000 is far above capacity. 500 server ticks should leave it near 950, with a tolerance
        // of 35 because the loss is random.
        stack.m_41784_().m_128405_("Hits", 1000);
        for (int i = 0; i < 500; i++) soul.m_6883_(stack, p.m_9236_(), p, 0, true);
        int hits = soul.getHits(stack);
        assertEquals(950, hits, 35);
        // Client-level ticks change nothing. After setGameTime(10), 200 more server ticks also
        // leave the count unchanged, so the drain depends on the game time value and not on how
        // many ticks are called.
        for (int i = 0; i < 200; i++) soul.m_6883_(stack, HOST.clientLevel, p, 0, true);
        p.m_9236_().setGameTime(10);
        for (int i = 0; i < 200; i++) soul.m_6883_(stack, p.m_9236_(), p, 0, true);
        assertEquals(hits, soul.getHits(stack));
    }

    @Test
    void overlayAndTooltip() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Hits", 4);
        GuiGraphics gui = new GuiGraphics();
        // The background is drawn first as a 24x48 region of a 48x48 texture at (x, y). The fill
        // follows at x+6, is 12 wide, and ends at row 39. With 4 of 10 hits, its height is 13 at y
        // 20+26, with v = 33-13 = 20. With 25 hits, it is capped at 33 rows at y 6 with v 0, at
        // drawn index 3 because drawn accumulates.
        soul.render(tag, gui, 10, 20);
        assertEquals("pelsatec:textures/gui/overlay/raglok_soul.png 10 20 0.0 0.0 24 48 48 48", gui.drawn.get(0));
        assertTrue(gui.drawn.get(1).endsWith(" 16 46 36.0 20.0 12 13 48 48"), gui.drawn.get(1));
        tag.m_128405_("Hits", 25);
        soul.render(tag, gui, 0, 0);
        assertTrue(gui.drawn.get(3).endsWith(" 6 6 36.0 0.0 12 33 48 48"), gui.drawn.get(3));
        stack.m_41784_().m_128405_("Hits", 3);
        String t = Fixture.tooltip(soul, stack);
        // The tooltip carries the 55.0% chance and the stored count as 3 of 10.
        assertTrue(t.contains("55.0%") && t.contains("Хранилище: 3/10"), t);
    }

    @Test
    void packetsRoundTripAndSpawnParticlesOnClientsInRange() {
        // Both packets are written to one buffer in sequence and read back in the same order. Each
        // decode consumes exactly what its encode wrote, so the buffer ends empty and one more
        // readDouble throws.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        new PacketRaglokSoulHearts(1.5, -2, 3.25).encode(buf);
        new PacketRaglokSoulSouls(4, 5, 6).encode(buf);
        assertEquals(new PacketRaglokSoulHearts(1.5, -2, 3.25), PacketRaglokSoulHearts.decode(buf));
        assertEquals(new PacketRaglokSoulSouls(4, 5, 6), PacketRaglokSoulSouls.decode(buf));
        assertThrows(IndexOutOfBoundsException.class, buf::readDouble);
        spawned.clear();
        // In the server direction, neither handler spawns particles or marks the packet handled.
        NetworkEvent.Context server = new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER);
        PacketRaglokSoulHearts.handle(new PacketRaglokSoulHearts(0, 0, 0), () -> server);
        PacketRaglokSoulSouls.handle(new PacketRaglokSoulSouls(0, 0, 0), () -> server);
        assertTrue(spawned.isEmpty() && !server.getPacketHandled());
        NetworkEvent.Context client = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT);
        // In the client direction, the hearts packet is marked handled and spawns four HEART
        // particles on the client level. Each lies within 0.7 of y+1 and z, so a packet y of 20
        // gives 21.
        PacketRaglokSoulHearts.handle(new PacketRaglokSoulHearts(10, 20, 30), () -> client);
        assertTrue(client.getPacketHandled());
        assertEquals(4, spawned(HEART));
        for (GenericParticle g : spawned) {
            assertSame(HOST.clientLevel, g.level);
            assertEquals(21, g.position.f_82480_, 0.7 + 1e-9);
            assertEquals(30, g.position.f_82481_, 0.7 + 1e-9);
        }
        // With target moved to x 1000, only p can be tracking. The send at x 60 reaches the client
        // and the one at x -70 does not, while a send from the client level spawns nothing,
        // leaving a single WISP.
        target.m_6034_(1000, 0, 0);
        spawned.clear();
        PelsaTecPacketHandler.sendToTracking(p.m_9236_(), new BlockPos(60, 0, 0), new PacketRaglokSoulSouls(0, 0, 0));
        PelsaTecPacketHandler.sendToTracking(p.m_9236_(), new BlockPos(-70, 0, 0), new PacketRaglokSoulSouls(0, 0, 0));
        PelsaTecPacketHandler.sendToTracking(HOST.clientLevel, BlockPos.f_121853_, new PacketRaglokSoulHearts(0, 0, 0));
        assertEquals(List.of(WISP), spawned.stream().map(g -> g.type).toList());
    }
}
