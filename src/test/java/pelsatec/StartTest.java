package pelsatec;

import static org.junit.jupiter.api.Assertions.*;

import forgehost.MixinClassLoader;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import pelsatec.capability.ArcanaProvider;
import pelsatec.registries.AttributesRegistry;
import pelsatec.registries.ItemRegistry;

class StartTest {
    @Test
    void modLoadsWithEveryMixinAndPlayersCarryArcana() {
        Fixture.HOST.tick();
        forgehost.Host.loadMixinTargets();
        assertEquals(20, MixinClassLoader.APPLIED.values().stream().mapToInt(java.util.List::size).sum());
        assertNotNull(ItemRegistry.palavence.get());
        ServerPlayer player = Fixture.player();
        assertEquals(200.0, player.m_21133_(AttributesRegistry.ARCANA_MAX.get()));
        assertTrue(player.getCapability(ArcanaProvider.ARCANA).isPresent());
    }
}
