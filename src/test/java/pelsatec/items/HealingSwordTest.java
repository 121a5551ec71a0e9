/*
 * Tests the healing-sword items from the item registry against the shared fixture host. Each test
 * gets a fresh player from Fixture, puts a sword in hand, triggers it through the use helper, and
 * then checks the values read by m_21223_ and m_41773_, the cooldown tracker, mob effects, stack
 * tag keys and tooltip text. Time is advanced by looping the tracker's m_41518_ or the item's
 * m_6883_, so each loop count decides how much time passes before the next check.
 */
package pelsatec.items;

import static org.junit.jupiter.api.Assertions.*;
import static pelsatec.registries.ItemRegistry.*;

import forgehost.Host;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.capability.Arcana;
import pelsatec.capability.ArcanaProvider;

class HealingSwordTest {
    static final Host HOST = Fixture.HOST;

    /**
     * LazyOptional.orElse(null) yields null when no arcana capability is attached, so a missing
     * capability surfaces as a NullPointerException at the first getAmount or modifyAmount call in
     * a test.
     */
    static Arcana arcana(ServerPlayer p) {
        return p.getCapability(ArcanaProvider.ARCANA).orElse(null);
    }

    /**
     * Always uses the main hand and unwraps the holder with m_19089_, so callers compare only the
     * InteractionResult; the off-hand case in the first test calls m_7203_ directly.
     */
    static InteractionResult use(ServerPlayer p, Item item) {
        return item.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND).m_19089_();
    }

    @Test
    void useHealsCostsDurabilityAndPutsAllSwordsOnCooldown() {
        ServerPlayer p = Fixture.player();
        ItemStack stack = Fixture.hold(p, palavence.get());
        // Using the sword fails at the fixture's starting value. After m_21153_(10), the same call
        // succeeds and m_21223_ reads 14, a gain of 4.
        assertEquals(InteractionResult.FAIL, use(p, palavence.get()));
        p.m_21153_(10);
        assertEquals(InteractionResult.SUCCESS, use(p, palavence.get()));
        assertEquals(14, p.m_21223_(), 1e-4);
        // One successful use adds exactly one to the held stack's m_41773_.
        assertEquals(1, stack.m_41773_());
        // Using palavence also puts illusivence on cooldown, which is the "all swords" part of the
        // test name.
        assertTrue(p.m_36335_().m_41519_(illusivence.get()));
        // Sixty tracker ticks clear the cooldown. The palavence tooltip shows 3.0, and 3 seconds
        // at 20 ticks each is 60.
        for (int i = 0; i < 60; i++) p.m_36335_().m_41518_();
        assertFalse(p.m_36335_().m_41519_(palavence.get()));
        // When the same stack is moved to the off hand, the use fails, so the sword only acts from
        // the main hand.
        p.m_21008_(InteractionHand.OFF_HAND, stack);
        assertEquals(InteractionResult.FAIL, palavence.get().m_7203_(p.m_9236_(), p, InteractionHand.OFF_HAND).m_19089_());
    }

    @Test
    void arcanaFireEffectAndAreaDamage() {
        ServerPlayer p = Fixture.player();
        p.m_21153_(5);
        Fixture.hold(p, massivence.get());
        use(p, massivence.get());
        assertEquals(20, arcana(p).getAmount(false), 1e-4);
        // m_20254_(5) puts the player in the state that m_6060_ reports. Pativence clears that
        // state and applies f_19605_ at amplifier 1, which the tooltip test renders as level II.
        p.m_20254_(5);
        Fixture.hold(p, pativence.get());
        use(p, pativence.get());
        assertFalse(p.m_6060_());
        assertEquals(1, p.m_21124_(MobEffects.f_19605_).m_19564_());

        // Two extra players at x 3 and x 20 bracket the area damage. The near one drops from 20 to
        // 14, a 6-point hit. The far one stays at 20, and unlike pativence, frossivence leaves
        // m_6060_ true.
        ServerPlayer near = Host.addPlayer((ServerLevel) p.m_9236_(), "Near"), far = Host.addPlayer((ServerLevel) p.m_9236_(), "Far");
        near.m_6034_(3, 0, 0);
        far.m_6034_(20, 0, 0);
        p.m_20254_(5);
        Fixture.hold(p, frossivence.get());
        use(p, frossivence.get());
        assertTrue(p.m_6060_());
        assertEquals(14, near.m_21223_(), 1e-4);
        assertEquals(20, far.m_21223_(), 1e-4);
        assertNotNull(p.m_21124_(MobEffects.f_19606_));
    }

    @Test
    void timedRageModeCostsArcanaUsesStackCooldownAndEnds() {
        ServerPlayer p = Fixture.player();
        Item sword = halite_massivence.get();
        ItemStack stack = Fixture.hold(p, sword), other = new ItemStack(palavence.get());
        CompoundTag tag = stack.m_41784_();
        p.m_150109_().f_35974_.set(5, other);
        // m_20260_(true) takes the rage-mode path of use. The first call arms 200 rageTicksLeft,
        // and a repeat call keeps rageMode on and costs no durability.
        p.m_20260_(true);
        use(p, sword);
        assertEquals(200, tag.m_128451_("rageTicksLeft"));
        use(p, sword);
        assertTrue(tag.m_128471_("rageMode"));
        assertEquals(0, stack.m_41773_());
        p.m_20260_(false);
        p.m_21153_(5);
        // Adding 39 arcana is not enough and the use fails. After 61 more, the use succeeds, and
        // m_21223_ goes from 5 to 15.
        arcana(p).modifyAmount(p, 39);
        assertEquals(InteractionResult.FAIL, use(p, sword));
        arcana(p).modifyAmount(p, 61);
        use(p, sword);
        assertEquals(90, arcana(p).getAmount(false), 1e-4);
        assertEquals(15, p.m_21223_(), 1e-4);
        // In rage mode, the cooldown moves into stack NBT: 3 on the used sword and 100 on the
        // other stack in inventory slot 5. The tracker stays clear for this item, yet the next use
        // still fails because of stackCooldown.
        assertEquals(3, tag.m_128451_("stackCooldown"));
        assertEquals(100, other.m_41784_().m_128451_("stackCooldown"));
        assertFalse(p.m_36335_().m_41519_(sword));
        assertEquals(InteractionResult.FAIL, use(p, sword));

        // 200 server-side inventory ticks count stackCooldown down to 0 and use up the 200
        // rageTicksLeft. A tick on HOST.clientLevel leaves rageMode unchanged, and only the next
        // server tick turns it off.
        for (int i = 0; i < 200; i++) sword.m_6883_(stack, p.m_9236_(), p, 0, true);
        assertEquals(0, tag.m_128451_("stackCooldown"));
        sword.m_6883_(stack, HOST.clientLevel, p, 0, true);
        assertTrue(tag.m_128471_("rageMode"));
        sword.m_6883_(stack, p.m_9236_(), p, 0, true);
        assertFalse(tag.m_128471_("rageMode"));
    }

    @Test
    void infiniteRageModeTogglesBothWays() {
        ServerPlayer p = Fixture.player();
        ItemStack stack = Fixture.hold(p, illusivence.get());
        p.m_20260_(true);
        use(p, illusivence.get());
        // 300 ticks, well past the timed variant's 200, still leave rageMode on. A second use
        // turns it off because the player is still flagged by m_20260_(true).
        for (int i = 0; i < 300; i++) illusivence.get().m_6883_(stack, p.m_9236_(), p, 0, true);
        assertTrue(stack.m_41784_().m_128471_("rageMode"));
        use(p, illusivence.get());
        assertFalse(stack.m_41784_().m_128471_("rageMode"));
    }

    @Test
    void tooltip() {
        // Tooltip lines are joined with newlines, and keys appear untranslated with their
        // arguments appended, so expected strings carry the numbers directly.
        assertEquals("tooltip.heals 2.0\ntooltip.healing_sword.cooldown 3.0", Fixture.tooltip(palavence.get(), new ItemStack(palavence.get())));
        assertTrue(Fixture.tooltip(pativence.get(), new ItemStack(pativence.get())).contains(" II на 5.0 сек."));
        String t = Fixture.tooltip(illusivence.get(), new ItemStack(illusivence.get()));
        assertTrue(t.contains("tooltip.healing_sword.aoe 8.0 4.0\n"), t);
        assertTrue(t.endsWith("time.infinite\ntooltip.arcana_consumed 25\ntooltip.ragemode.activation\ntooltip.ragemode.deactivation"), t);
        t = Fixture.tooltip(halite_massivence.get(), new ItemStack(halite_massivence.get()));
        // The timed variant shows "time 10" and only the activation line. 10 seconds matches the
        // 200 rageTicksLeft seen above.
        assertTrue(t.endsWith("time 10\ntooltip.arcana_consumed 40\ntooltip.ragemode.activation"), t);
    }
}
