/*
 * Two smoke tests run over the mod booted by Fixture. The first ticks the host, loads the mixin
 * targets, then checks the total number of applied mixins, one item, and a new player's arcana
 * attribute and capability. The second checks that one entry from each registry resolves, that
 * every monster type has default attributes, that the host saw the Arcana capability and a client
 * event subscriber, and that sending both soul packets spawns particles.
 */
package pelsatec;

import static org.junit.jupiter.api.Assertions.*;

import forgehost.MixinClassLoader;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import org.junit.jupiter.api.Test;
import pro.komaru.tridot.client.gfx.particle.ParticleBuilder;
import pelsatec.capability.Arcana;
import pelsatec.capability.ArcanaProvider;
import pelsatec.items.skins.SkinsRegistry;
import pelsatec.packet.PacketRaglokSoulHearts;
import pelsatec.packet.PacketRaglokSoulSouls;
import pelsatec.packet.PelsaTecPacketHandler;
import pelsatec.registries.*;

class StartTest {
    @Test
    void modLoadsWithEveryMixinAndPlayersCarryArcana() {
        Fixture.HOST.tick();
        forgehost.Host.loadMixinTargets();
        // Sums the applied mixins over all targets, so adding or removing one changes the expected
        // 20; loadMixinTargets runs first so that every target class is loaded.
        assertEquals(20, MixinClassLoader.APPLIED.values().stream().mapToInt(java.util.List::size).sum());
        assertNotNull(ItemRegistry.palavence.get());
        ServerPlayer player = Fixture.player();
        // A fresh player is expected to read 200 from the ARCANA_MAX attribute.
        assertEquals(200.0, player.m_21133_(AttributesRegistry.ARCANA_MAX.get()));
        assertTrue(player.getCapability(ArcanaProvider.ARCANA).isPresent());
    }

    @Test
    void registersHandlersAttributesAndPackets() {
        ServerPlayer player = Fixture.player();
        List.of(BlockRegistry.soulTrap, BlockEntityRegistry.SOUL_TRAP, EntityRegistry.ENDER_ARROW, MobEffectRegistry.CHAINED,
                SoundRegistry.HEAL, ParticleRegistry.FROST, AttributesRegistry.ARCANA_REGEN).forEach(r -> assertNotNull(r.get()));
        // Lists exactly the seven MONSTER types from EntityRegistry; each type's id is the failure
        // message, so a missing attribute set names its type.
        List.of(EntityRegistry.GOLDBOT, EntityRegistry.SILVERBOT, EntityRegistry.DYNASTER, EntityRegistry.LIGHT_WARRIOR,
                EntityRegistry.THUNDERBLADE_GUARDIAN, EntityRegistry.TAINTED_KNIGHT, EntityRegistry.POSSESSED_VIKING_ARMOR)
                .forEach(t -> assertNotNull(DefaultAttributes.m_22297_(t.get()), t.getId().toString()));
        assertTrue(Fixture.HOST.capabilities.contains(Arcana.class));
        assertTrue(Fixture.HOST.subscribers.contains(SkinsRegistry.ClientModEvents.class));
        // Counts particles before sending, so the check is on the increase and not on what earlier
        // tests left behind.
        int particles = ParticleBuilder.SPAWNED.size();
        // Both packets go to the origin in the player's own level; the count can only grow if the
        // sent packets reach a handler that spawns particles.
        PelsaTecPacketHandler.sendToTracking(player.m_9236_(), BlockPos.f_121853_, new PacketRaglokSoulHearts(0, 0, 0));
        PelsaTecPacketHandler.sendToTracking(player.m_9236_(), BlockPos.f_121853_, new PacketRaglokSoulSouls(0, 0, 0));
        assertTrue(ParticleBuilder.SPAWNED.size() > particles);
    }
}
