/*
 * Checks item behaviour from ItemRegistry and one shield from the Valoria ItemsRegistry. It covers
 * sword hit effects, tooltip text, kill rewards, an off-hand invisibility orb, a fruit that opens
 * the ender chest, effect food, and shield durability with its cooldown. Fixture.hold puts an item
 * in a player's hand and returns that stack, whose m_41773_ value tracks durability use. Time
 * passes through the tick helper, which calls Host.tick on the player's level, so renewals and
 * cooldowns are counted in whole level ticks.
 */
package pelsatec.gear;

import static org.junit.jupiter.api.Assertions.*;

import com.idark.valoria.registries.ItemsRegistry;
import forgehost.Host;
import java.util.Collections;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.registries.EntityRegistry;
import pelsatec.registries.ItemRegistry;
import pelsatec.registries.SoundRegistry;

class GearTest {
    @Test
    void echoSwordSlowsBlindsAndDarkensOnATenthOfHits() {
        ServerPlayer player = Fixture.player();
        ServerLevel level = (ServerLevel) player.m_9236_();
        Item sword = ItemRegistry.echo_halite_blade.get();
        ItemStack stack = Fixture.hold(player, sword);
        int procs = 0;
        // Each iteration uses a fresh target, so any effect found on it came from this one m_7579_
        // call.
        for (int i = 0; i < 300; i++) {
            ServerPlayer target = Host.addPlayer(level, "Echo" + i);
            sword.m_7579_(stack, target, player);
            MobEffectInstance dark = target.m_21124_(MobEffects.f_216964_);
            // When no darkness is present, there was no proc. On a proc, darkness lasts 35, and
            // slowness and blindness both have amplifier 1.
            if (dark == null) continue;
            procs++;
            assertEquals(35, dark.m_19557_());
            assertEquals(1, target.m_21124_(MobEffects.f_19597_).m_19564_());
            assertEquals(1, target.m_21124_(MobEffects.f_19610_).m_19564_());
        }
        // A one-in-ten rate over 300 hits gives about 30 expected procs, and the bounds 5 to 80
        // allow for randomness. Every proc plays exactly one RAINBOUR sound.
        assertTrue(procs > 5 && procs < 80, "procs " + procs);
        assertEquals(procs, Collections.frequency(level.sounds, SoundRegistry.RAINBOUR.get()));
    }

    @Test
    void glacialBladeStopsAndSlowsOnlyWhenAPlayerHits() {
        ServerPlayer player = Fixture.player();
        ServerLevel level = (ServerLevel) player.m_9236_();
        Item blade = ItemRegistry.glacial_blade.get();
        ItemStack stack = Fixture.hold(player, blade);
        ServerPlayer target = Host.addPlayer(level, "Frozen");
        // The target starts with velocity (1, 0.5, 1). The hit brings its length to 0 and adds
        // slowness with amplifier 1 for 32.
        target.m_20334_(1, 0.5, 1);
        blade.m_7579_(stack, target, player);
        assertEquals(0, target.m_20184_().m_82553_());
        MobEffectInstance slow = target.m_21124_(MobEffects.f_19597_);
        assertEquals(32, slow.m_19557_());
        assertEquals(1, slow.m_19564_());
        ServerPlayer other = Host.addPlayer(level, "Free");
        other.m_20334_(1, 0, 0);
        // With a goldbot as the attacker, no slowness is applied and the x velocity stays at 1.
        blade.m_7579_(new ItemStack(blade), other, EntityRegistry.GOLDBOT.get().m_20615_(level));
        assertNull(other.m_21124_(MobEffects.f_19597_));
        assertEquals(1, other.m_20184_().f_82479_);
    }

    @Test
    void swordTooltipsAddTheirLines() {
        assertEquals("tooltip.echo 10", tip(ItemRegistry.echo_halite_blade.get()));
        assertEquals("tooltip.slow 1.6", tip(ItemRegistry.glacial_blade.get()));
        assertEquals("tooltip.maul_shields", tip(ItemRegistry.maul.get()));
        // The halite blade adds no tooltip line, so Fixture.tooltip returns an empty string.
        assertEquals("", tip(ItemRegistry.halite_blade.get()));
    }

    private static String tip(Item item) {
        return Fixture.tooltip(item, new ItemStack(item));
    }

    @Test
    void killEffectSwordsListTheirEffectsAndRewardKills() {
        Item celestium = ItemRegistry.celestium_sword.get();
        Item heavenly = ItemRegistry.heavenly_blade.get();
        // Each effect line shows a raw translation key with its duration as mm:ss. Only
        // regeneration, with amplifier 1, carries the potency key.
        assertEquals("При убийстве игрока:\n  • potion.withDuration potion.withAmplifier effect.minecraft.regeneration potion.potency.1 00:10"
                + "\n  • potion.withDuration effect.minecraft.resistance 00:10", tip(celestium));
        assertEquals("При убийстве моба:\n  • potion.withDuration effect.minecraft.regeneration 00:05", tip(heavenly));

        ServerPlayer killer = Fixture.player();
        ServerLevel level = (ServerLevel) killer.m_9236_();
        Fixture.hold(killer, celestium);
        // Killing a goldbot gives the celestium holder nothing. Killing a player gives
        // regeneration amplifier 1 and 200 ticks of resistance, which is the 00:10 in its tooltip
        // at 20 ticks per second.
        kill(killer, EntityRegistry.GOLDBOT.get().m_20615_(level));
        assertNull(killer.m_21124_(MobEffects.f_19605_));
        kill(killer, Host.addPlayer(level, "Victim"));
        assertEquals(1, killer.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(200, killer.m_21124_(MobEffects.f_19606_).m_19557_());

        ServerPlayer hunter = Fixture.player();
        Fixture.hold(hunter, heavenly);
        kill(hunter, EntityRegistry.GOLDBOT.get().m_20615_(hunter.m_9236_()));
        // The heavenly blade rewards a mob kill with 100 ticks of regeneration, matching 00:05 in
        // its tooltip.
        assertEquals(100, hunter.m_21124_(MobEffects.f_19605_).m_19557_());
    }

    private static void kill(ServerPlayer killer, LivingEntity victim) {
        // A hit of 1.0E6 damage kills any victim in one call.
        victim.m_6469_(killer.m_9236_().m_269111_().m_269075_(killer), 1.0E6F);
        assertTrue(victim.m_21224_());
    }

    @Test
    void invisibilityOrbInOffHandRenewsInvisibilityForOneDurabilityEach() {
        ServerPlayer player = Fixture.player();
        ItemStack orb = new ItemStack(ItemRegistry.invisibility_orb.get());
        player.m_21008_(InteractionHand.OFF_HAND, orb);
        // The first tick applies invisibility for 210 and costs 1 durability. The next 194 ticks
        // cost nothing, and tick 196 renews the effect to 210 with damage at 2.
        tick(player, 1);
        assertEquals(210, player.m_21124_(MobEffects.f_19609_).m_19557_());
        assertEquals(1, orb.m_41773_());
        tick(player, 194);
        assertEquals(1, orb.m_41773_());
        tick(player, 1);
        assertEquals(2, orb.m_41773_());
        assertEquals(210, player.m_21124_(MobEffects.f_19609_).m_19557_());
        ServerPlayer holder = Fixture.player();
        ItemStack held = Fixture.hold(holder, ItemRegistry.invisibility_orb.get());
        // Held in the main hand, the orb applies nothing and takes no damage.
        tick(holder, 1);
        assertNull(holder.m_21124_(MobEffects.f_19609_));
        assertEquals(0, held.m_41773_());
    }

    @Test
    void dimensionalFruitOpensTheEatersOwnEnderChest() {
        ServerPlayer player = Fixture.player();
        Item fruit = ItemRegistry.dimensional_fruit.get();
        fruit.m_5922_(Fixture.hold(player, fruit), player.m_9236_(), player);
        // Finishing the fruit opens a ChestMenu backed by the eater's own ender-chest inventory
        // and plays AYERACO_TELEPORT.
        assertSame(player.m_36327_(), ((ChestMenu) player.f_36096_).m_39261_());
        assertTrue(player.m_9236_().sounds.contains(SoundRegistry.AYERACO_TELEPORT.get()));
    }

    @Test
    void effectFoodAppliesItsEffectsOnTheServerAndListsThem() {
        Item food = ItemRegistry.celestial_fruit.get();
        ServerPlayer player = Fixture.player();
        food.m_5922_(Fixture.hold(player, food), player.m_9236_(), player);
        // On the server level the food gives regeneration for 200 and resistance for 400, matching
        // 00:10 and 00:20 in its tooltip.
        assertEquals(200, player.m_21124_(MobEffects.f_19605_).m_19557_());
        assertEquals(400, player.m_21124_(MobEffects.f_19606_).m_19557_());
        ServerPlayer client = Fixture.player();
        // Eating on Fixture.HOST.clientLevel applies no effect.
        food.m_5922_(Fixture.hold(client, food), Fixture.HOST.clientLevel, client);
        assertNull(client.m_21124_(MobEffects.f_19605_));
        assertEquals("При употреблении:\n  • potion.withDuration effect.minecraft.regeneration 00:10"
                + "\n  • potion.withDuration effect.minecraft.resistance 00:20", tip(food));
    }

    @Test
    void finishedShieldBlockCostsDurabilityAndStartsTheSharedCooldown() {
        ServerPlayer player = Fixture.player();
        Item shield = ItemRegistry.divine_shield.get();
        ItemStack stack = Fixture.hold(player, shield);
        shield.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        // After use starts, 59 ticks leave the shield undamaged. Tick 60 finishes the block and
        // costs 75 damage, and 60 ticks is the 3 shown in the tooltip.
        tick(player, 59);
        assertEquals(0, stack.m_41773_());
        tick(player, 1);
        assertEquals(75, stack.m_41773_());
        // The cooldown still holds 133 ticks after the block and ends on tick 134.
        tick(player, 133);
        assertTrue(player.m_36335_().m_41519_(shield));
        tick(player, 1);
        assertFalse(player.m_36335_().m_41519_(shield));
        assertEquals("tooltip.shield_time_block 3\ntooltip.shield_max_damage 142", Fixture.tooltip(shield, stack));
        Item wicked = ItemsRegistry.wickedShield.get();
        ItemStack wickedStack = Fixture.hold(player, wicked);
        // The Valoria wicked shield costs no durability when finished, leaves the divine shield's
        // cooldown untouched and adds no tooltip.
        wicked.m_5922_(wickedStack, player.m_9236_(), player);
        assertEquals(0, wickedStack.m_41773_());
        assertFalse(player.m_36335_().m_41519_(shield));
        assertEquals("", Fixture.tooltip(wicked, wickedStack));
    }

    private static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) Host.tick(player.m_9236_());
    }
}
