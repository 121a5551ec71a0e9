/*
 * Checks the mod's armor sets by equipping registry items on fixture players and reading back the
 * results: tooltip text, effects given to wearers on a tick, effects put on players they hit,
 * arcana gained, and the models that client item extensions return. Pieces are looked up as
 * "<set>_<piece>" in the pelsatec item registry, and wear equips them in SLOTS order. Random
 * on-hit effects are measured over 150 fresh targets and checked against wide count bounds rather
 * than exact numbers.
 */
package pelsatec.armor;

import static org.junit.jupiter.api.Assertions.*;

import com.idark.valoria.client.ValoriaLayers;
import forgehost.Host;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.capability.ArcanaProvider;
import pelsatec.items.armor.DivinePhantasmArmorRenderer;
import pelsatec.items.skins.SkinsRegistry;

class ArmorTest {
    /**
     * SLOTS and PIECES are parallel arrays: index i pairs a slot with its piece suffix, e.g. index
     * 2 gives LEGS and "leggings", so reordering one without the other equips the wrong items.
     */
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};

    static {
        // Reading Fixture.HOST in the static initializer brings the host up before any test looks
        // up a registry item.
        assertNotNull(Fixture.HOST);
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("pelsatec", name));
    }

    /**
     * Fills only the first `pieces` slots, so 3 equips head, chest and legs and leaves the feet
     * slot untouched; any value above 4 runs past the arrays.
     */
    private static void wear(ServerPlayer player, String set, int pieces) {
        for (int i = 0; i < pieces; i++) player.m_8061_(SLOTS[i], new ItemStack(item(set + "_" + PIECES[i])));
    }

    /**
     * Tooltip text the fixture renders for a fresh stack of the named item.
     */
    private static String tip(String name) {
        return Fixture.tooltip(item(name), new ItemStack(item(name)));
    }

    @Test
    void fullSetTooltipsListKitEffectsHitChancesAbilitiesAndHitEffects() {
        // kit and chance are the shared prefixes of full-set effect lines and on-hit chance lines;
        // each expected string appends an effect key and level, e.g. crimtane expects resistance
        // from the kit and a 20% chance of poison II on hit.
        String kit = "\n  tooltip.pelsatec.applies_fullkit 100%effect.minecraft.";
        String chance = "\n  tooltip.pelsatec.applies_with_chance_target ";
        assertEquals("tooltip.fullset" + kit + "resistance " + chance + "20%effect.minecraft.poison II", tip("crimtane_helmet"));
        assertEquals("tooltip.fullset\n  Восстанавливает аркану в зависимости от количества игроков вокруг", tip("arcanium_chestplate"));
        // glacial's third line uses the tridot key and a decimal percentage, unlike its first two
        // chance lines.
        assertEquals("tooltip.fullset" + chance + "15%effect.minecraft.blindness " + chance + "10%effect.minecraft.darkness "
                + "\n  tooltip.tridot.applies_with_chance_target 15.0%effect.minecraft.slowness", tip("glacial_boots"));
        assertEquals("tooltip.fullset\ntooltip.valoria.pyratite_armor" + kit + "regeneration " + chance + "20%effect.minecraft.slowness II",
                tip("pyratite_leggings"));
    }

    @Test
    void hitEffectArmorSlowsTheWearersTargetsByChance() {
        ServerPlayer wearer = Fixture.player();
        ServerLevel level = (ServerLevel) wearer.m_9236_();
        // Only the glacial helmet is worn, so the test expects slowness on hit without a full set.
        wear(wearer, "glacial", 1);
        int slowed = 0;
        // Each hit lands on a new player so no earlier effect carries over; at the 15% slowness
        // chance in the tooltip about 22 of 150 targets are expected, well inside the 1..59
        // bounds.
        for (int i = 0; i < 150; i++) {
            ServerPlayer target = Host.addPlayer(level, "Hit" + i);
            target.m_6469_(level.m_269111_().m_269075_(wearer), 1.0F);
            MobEffectInstance slow = target.m_21124_(MobEffects.f_19597_);
            if (slow == null) continue;
            slowed++;
            // Slowness lasts 60 ticks at amplifier 1, i.e. level II.
            assertEquals(60, slow.m_19557_());
            assertEquals(1, slow.m_19564_());
        }
        assertTrue(slowed > 0 && slowed < 60, "slowed " + slowed);
    }

    @Test
    void fullSetKeepsItsKitEffectsAndGivesItsHitEffectsOncePerHit() {
        ServerPlayer wearer = Fixture.player();
        wear(wearer, "crimtane", 4);
        ServerPlayer partial = Fixture.player();
        // partial has all four slots filled but its boots come from another set, so it separates a
        // full crimtane set from full armor.
        wear(partial, "crimtane", 3);
        partial.m_8061_(EquipmentSlot.FEET, new ItemStack(item("infernal_boots")));
        // One tick per level lets the per-tick set check hand out kit effects.
        Host.tick(wearer.m_9236_());
        Host.tick(partial.m_9236_());
        // The full set gets resistance for 200 ticks; the mixed set gets none.
        assertEquals(200, wearer.m_21124_(MobEffects.f_19606_).m_19557_());
        assertNull(partial.m_21124_(MobEffects.f_19606_));
        int poisoned = 0;
        for (int i = 0; i < 150; i++) {
            ServerPlayer target = Host.addPlayer((ServerLevel) wearer.m_9236_(), "Hit" + i);
            target.m_6469_(wearer.m_269291_().m_269075_(wearer), 1.0F);
            MobEffectInstance poison = target.m_21124_(MobEffects.f_19614_);
            if (poison != null) poisoned++;
            if (poison != null) assertEquals(1, poison.m_19564_());
            // The partial wearer's targets must never be poisoned, so the on-hit effect depends on
            // the full set.
            ServerPlayer missed = Host.addPlayer((ServerLevel) partial.m_9236_(), "Miss" + i);
            missed.m_6469_(partial.m_269291_().m_269075_(partial), 1.0F);
            assertNull(missed.m_21124_(MobEffects.f_19614_));
        }
        // At 20% of 150 hits about 30 are expected; the 11..54 bounds leave room for chance.
        assertTrue(poisoned > 10 && poisoned < 55, "poisoned " + poisoned);
    }

    @Test
    void fullArcaniumSetGivesArcanaPerOtherPlayerWithinThreeBlocks() {
        ServerPlayer wearer = Fixture.player();
        ServerLevel level = (ServerLevel) wearer.m_9236_();
        wear(wearer, "arcanium", 4);
        Host.addPlayer(level, "Near1");
        Host.addPlayer(level, "Near2");
        // Far is moved to x=10, outside the three-block range, so it must not add arcana.
        Host.addPlayer(level, "Far").m_6034_(10, 0, 0);
        ServerPlayer partial = Fixture.player();
        wear(partial, "arcanium", 3);
        Host.addPlayer((ServerLevel) partial.m_9236_(), "Near3");
        Host.tick(level);
        Host.tick(partial.m_9236_());
        // Subtracting the partial wearer's arcana cancels the gain both players share, leaving
        // only the set bonus; partial's nearby Near3 contributes nothing because its set is
        // incomplete.
        assertEquals(4 * 0.27F, arcana(wearer) - arcana(partial), 1.0E-5F);
    }

    private static float arcana(ServerPlayer player) {
        // Yields -1 when the player has no arcana capability, which fails the comparison instead
        // of throwing.
        return player.getCapability(ArcanaProvider.ARCANA).map(a -> a.getAmount(false)).orElse(-1F);
    }

    @Test
    void armorModelsComeFromValoriaLayersOrTheSkin() {
        EntityModelSet models = Minecraft.m_91087_().m_167973_();
        ServerPlayer player = Fixture.player();
        // A model with an empty root plays the default model passed in; the assertions check
        // whether the extension returns its own model or this one.
        HumanoidModel<?> original = new HumanoidModel<>(new ModelPart());
        // crimtane, infernal and pyratite use the infernal layers and void uses the void layers;
        // the legs slot gets the inner layer and the head slot the outer one.
        for (String set : new String[]{"crimtane", "infernal", "pyratite", "void"}) {
            IClientItemExtensions ext = extensions(set + "_leggings");
            boolean isVoid = set.equals("void");
            ItemStack stack = new ItemStack(item(set + "_leggings"));
            assertSame(models.m_171103_(isVoid ? ValoriaLayers.VOID_ARMOR_INNER : ValoriaLayers.INFERNAL_ARMOR_INNER),
                    ext.getHumanoidArmorModel(player, stack, EquipmentSlot.LEGS, original).root, set);
            assertSame(models.m_171103_(isVoid ? ValoriaLayers.VOID_ARMOR_OUTER : ValoriaLayers.INFERNAL_ARMOR_OUTER),
                    ext.getHumanoidArmorModel(player, stack, EquipmentSlot.HEAD, original).root, set);
            // Once the fire skin is applied, the extension hands back the passed-in model
            // unchanged.
            SkinsRegistry.FIRE.apply(stack);
            assertSame(original, ext.getHumanoidArmorModel(player, stack, EquipmentSlot.LEGS, original), set);
        }
        IClientItemExtensions phantasm = extensions("phantasm_chestplate");
        ItemStack stack = new ItemStack(item("phantasm_chestplate"));
        HumanoidModel<?> model = phantasm.getHumanoidArmorModel(player, stack, EquipmentSlot.CHEST, original);
        // The phantasm renderer keeps the stack it was asked for, and the second call returns the
        // same instance, so one renderer is reused across calls.
        assertSame(stack, assertInstanceOf(DivinePhantasmArmorRenderer.class, model).currentStack);
        assertSame(model, phantasm.getHumanoidArmorModel(player, stack, EquipmentSlot.CHEST, original));
    }

    /**
     * Collects whatever initializeClient registers and returns the first; an item that registers
     * nothing makes get(0) throw.
     */
    private static IClientItemExtensions extensions(String name) {
        List<IClientItemExtensions> out = new ArrayList<>();
        item(name).initializeClient(out::add);
        return out.get(0);
    }
}
