/*
 * Checks the arcana capability against two player attributes: ARCANA_REGEN sets how much arcana a
 * player gains over 20 ticks and ARCANA_MAX caps the amount, while consume and modifyAmount clamp
 * the result between 0 and the cap. It also checks the attribute defaults and upper limits, and
 * the grass tag's id and registry.
 */
package pelsatec.capability;

import static org.junit.jupiter.api.Assertions.*;

import forgehost.Host;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.registries.AttributesRegistry;
import pelsatec.registries.TagsRegistry;

class ArcanaTest {
    @Test
    void regeneratesConsumesAndClampsToArcanaMax() {
        ServerPlayer player = Fixture.player();
        Arcana arcana = player.getCapability(ArcanaProvider.ARCANA).orElse(null);
        player.m_21051_(AttributesRegistry.ARCANA_REGEN.get()).m_22100_(2.0);
        // 20 ticks at regen 2.0 give exactly 2.0 arcana, so the regen value is the gain per 20
        // ticks.
        for (int i = 0; i < 20; i++) Host.tick(player.m_9236_());
        assertEquals(2.0F, arcana.getAmount(false), 1e-4);
        player.m_21051_(AttributesRegistry.ARCANA_MAX.get()).m_22100_(3.5);
        assertEquals(3.5F, arcana.getMaxArcana(player, false));
        // With max 3.5 the true variant reports 3.0 and the false variant the exact 3.5; the
        // amount getters below differ in the same way.
        assertEquals(3.0F, arcana.getMaxArcana(player, true));
        for (int i = 0; i < 20; i++) Host.tick(player.m_9236_());
        // Another 20 ticks would reach 4.0, but the amount stops at the 3.5 cap.
        assertEquals(3.5F, arcana.getAmount(false));
        assertEquals(3.0F, arcana.getAmount(true));
        arcana.consume(player, 1.25F);
        assertEquals(2.25F, arcana.getAmount(false));
        // 2.25 plus 1000 clamps to the 3.5 cap, and consuming 500 clamps to 0.
        arcana.modifyAmount(player, 1000);
        assertEquals(3.5F, arcana.getAmount(false));
        arcana.consume(player, 500);
        assertEquals(0.0F, arcana.getAmount(false));
    }

    @Test
    void attributesAndTagRegistered() {
        ServerPlayer player = Fixture.player();
        assertEquals(1.0, player.m_21133_(AttributesRegistry.ARCANA_REGEN.get()));
        player.m_21051_(AttributesRegistry.ARCANA_MAX.get()).m_22100_(1000);
        player.m_21051_(AttributesRegistry.ARCANA_REGEN.get()).m_22100_(50);
        // Values above range are clamped: max to 550 and regen to 10; regen defaults to 1.0.
        assertEquals(550.0, player.m_21133_(AttributesRegistry.ARCANA_MAX.get()));
        assertEquals(10.0, player.m_21133_(AttributesRegistry.ARCANA_REGEN.get()));
        assertEquals(new ResourceLocation("pelsatec", "euca_grass"), TagsRegistry.EUCA_GRASS.location());
        assertEquals(Registries.f_256747_, TagsRegistry.EUCA_GRASS.registry());
    }
}
