/*
 * Tests combat rules as changed by mixins: damage taken under armor, f_19606_ and protection
 * enchantments, per-type protection values, thorns, and melee hits with crits, sprinting, weak
 * swings, sweeping and fire aspect. The helpers build a damage source with or without one tag,
 * reset an entity and hit it for 10 to measure the loss, enchant a maul stack, make an attacker
 * whose f_22281_ base is 8, and spawn a crystal at a chosen x. Expected numbers are what remains
 * after each rule; for example, 10 falls to 7.69 under f_19606_ amplifier 2.
 */
package pelsatec.mixins;

import static org.junit.jupiter.api.Assertions.*;

import com.idark.valoria.registries.EntityTypeRegistry;
import com.idark.valoria.registries.entity.living.minions.CrystalEntity;

import java.util.Collections;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.registries.ItemRegistry;

class CombatMixinTest {
    /**
     * A damage type with an empty tag set, used as the baseline source.
     */
    private static final DamageSource PLAIN = new DamageSource(new DamageType("test", Set.of()));
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};

    private static DamageSource tagged(TagKey<DamageType> tag) {
        return new DamageSource(new DamageType("tagged", Set.of(tag)));
    }

    /**
     * Before each hit, f_19802_ is zeroed and m_21153_ refills to m_21233_, so repeated calls each
     * measure one 10-point hit from the same start and return the amount lost.
     */
    private static float hurt(LivingEntity e, DamageSource source) {
        e.f_19802_ = 0;
        e.m_21153_(e.m_21233_());
        e.m_6469_(source, 10F);
        return e.m_21233_() - e.m_21223_();
    }

    /**
     * The same maul stack type is also put into armor slots, and only its enchantment levels
     * matter to the assertions.
     */
    private static ItemStack enchanted(Enchantment enchantment, int level) {
        ItemStack stack = new ItemStack(ItemRegistry.maul.get());
        stack.m_41663_(enchantment, level);
        return stack;
    }

    /**
     * A charged attacker gets ten m_8119_ ticks first. attacker(false) skips them, which produces
     * the weak hit tested later.
     */
    private static ServerPlayer attacker(boolean charged) {
        ServerPlayer p = Fixture.player();
        for (int i = 0; charged && i < 10; i++) p.m_8119_();
        p.m_21051_(Attributes.f_22281_).m_22100_(8);
        return p;
    }

    /**
     * Places the crystal at (x, 0, 2.5). Sweep tests use x 0.5 and 1.5, and the last case uses 5.
     */
    private static CrystalEntity mob(ServerPlayer p, double x) {
        CrystalEntity mob = EntityTypeRegistry.CRYSTAL.get().m_20615_(p.m_9236_());
        mob.m_7678_(x, 0, 2.5, 0, 0);
        p.m_9236_().m_7967_(mob);
        return mob;
    }

    @Test
    void noArmorThenResistanceAndProtectionRules() {
        ServerPlayer p = Fixture.player();
        // f_22284_ is raised to 20, yet m_21230_ reads 0 and the full 10 is taken.
        p.m_21051_(Attributes.f_22284_).m_22100_(20);
        assertEquals(0, p.m_21230_());
        assertEquals(10F, hurt(p, PLAIN), 1e-4);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 2));
        // The stat records the 2.31 absorbed as 23, tenths rounded down, and sources tagged
        // f_268437_ or f_268630_ skip that reduction.
        assertEquals(7.69F, hurt(p, PLAIN), 1e-3);
        assertEquals(23, p.getStat(Stats.f_12988_.m_12902_(Stats.f_12934_)));
        assertEquals(10F, hurt(p, tagged(DamageTypeTags.f_268437_)), 1e-4);
        assertEquals(10F, hurt(p, tagged(DamageTypeTags.f_268630_)), 1e-4);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 9));
        // Amplifier 9 still leaves 4.8, so stronger levels do not drive damage to zero.
        assertEquals(4.8F, hurt(p, PLAIN), 1e-3);
        p.m_21195_(MobEffects.f_19606_);
        for (EquipmentSlot slot : ARMOR) p.m_8061_(slot, enchanted(Enchantments.f_44965_, 5));
        // Four pieces with f_44965_ at level 5 leave 2.8 of 10, and a source tagged f_268413_
        // ignores them.
        assertEquals(2.8F, hurt(p, PLAIN), 1e-3);
        assertEquals(10F, hurt(p, tagged(DamageTypeTags.f_268413_)), 1e-4);
        for (EquipmentSlot slot : ARMOR) p.m_8061_(slot, enchanted(Enchantments.f_44965_, 4));
        // With all pieces at level 4 and f_44966_ II on the head, the f_268745_-tagged source
        // takes 3.6 but a plain one takes 5.2, because f_44966_ only counts for its tag (0 for
        // PLAIN below).
        p.m_8061_(EquipmentSlot.HEAD, enchanted(Enchantments.f_44966_, 2));
        assertEquals(3.6F, hurt(p, tagged(DamageTypeTags.f_268745_)), 1e-3);
        assertEquals(5.2F, hurt(p, PLAIN), 1e-3);
    }

    @Test
    void protectionFormulaByTypeAndTier() {
        DamageSource fire = tagged(DamageTypeTags.f_268745_);
        // m_7205_(level, source) gives one enchantment's protection value; f_44966_ rises from 4
        // at level 2 to 9 at level 5 for fire, and f_44965_ gives 0 against an f_268738_ source.
        assertEquals(4, Enchantments.f_44965_.m_7205_(6, PLAIN));
        assertEquals(4, Enchantments.f_44966_.m_7205_(2, fire));
        assertEquals(9, Enchantments.f_44966_.m_7205_(5, fire));
        assertEquals(0, Enchantments.f_44966_.m_7205_(5, PLAIN));
        assertEquals(12, Enchantments.f_44967_.m_7205_(4, tagged(DamageTypeTags.f_268549_)));
        assertEquals(0, Enchantments.f_44965_.m_7205_(4, tagged(DamageTypeTags.f_268738_)));
    }

    @Test
    void thornsSparesPlayerAttackers() {
        ServerPlayer wearer = Fixture.player();
        wearer.m_8061_(EquipmentSlot.CHEST, enchanted(Enchantments.f_44972_, 10));
        ServerPlayer player = Fixture.player();
        CrystalEntity mob = mob(wearer, 0.5);
        // Thorns on the wearer leave the player attacker at 20 while the crystal loses health.
        EnchantmentHelper.m_44823_(wearer, player);
        EnchantmentHelper.m_44823_(wearer, mob);
        assertEquals(20F, player.m_21223_());
        assertTrue(mob.m_21223_() < 20F);
    }

    @Test
    void fullHitDamagesKnocksBackAndRecords() {
        ServerPlayer p = attacker(true);
        ItemStack sword = Fixture.hold(p, ItemRegistry.maul.get());
        sword.m_41663_(Enchantments.f_44980_, 2);
        CrystalEntity mob = mob(p, 0.5);
        p.m_5706_(mob);
        // The charged hit takes the crystal from 20 to 12, 8 damage. The stat reads 80, the damage
        // times ten, and one use costs the maul one point of m_41773_. m_36403_ is below 0.5 right
        // after the swing.
        assertEquals(12F, mob.m_21223_(), 1e-4);
        assertEquals(0.4767, mob.m_20184_().f_82481_, 1e-3);
        assertEquals(80, p.getStat(Stats.f_12988_.m_12902_(Stats.f_12928_)));
        assertEquals(4, Collections.frequency(p.m_9236_().particles, ParticleTypes.f_123798_));
        assertEquals(0.1F, p.getExhaustionLevel(), 1e-6);
        assertEquals(1, sword.m_41773_());
        assertTrue(p.m_36403_(0.5F) < 0.5F);
    }

    @Test
    void criticalSprintAndWeakHits() {
        ServerPlayer p = attacker(true);
        Fixture.hold(p, ItemRegistry.maul.get()).m_41663_(Enchantments.f_44977_, 1);
        CrystalEntity mob = mob(p, 0.5);
        // Setting f_19789_ on a charged swing takes the crit path. With f_44977_ I, the crystal
        // drops from 20 to 7, 13 damage.
        p.f_19789_ = 1F;
        p.m_5706_(mob);
        assertEquals(7F, mob.m_21223_(), 1e-4);

        ServerPlayer sprinter = attacker(true);
        CrystalEntity other = mob(sprinter, 0.5);
        // Sprinting with f_19789_ set still deals only 8, pushes harder at 0.505 on z, and
        // m_20142_ reads false after the hit.
        sprinter.f_19789_ = 1F;
        sprinter.m_6858_(true);
        sprinter.m_5706_(other);
        assertEquals(12F, other.m_21223_(), 1e-4);
        assertEquals(0.505, other.m_20184_().f_82481_, 1e-3);
        assertFalse(sprinter.m_20142_());

        ServerPlayer weak = attacker(false);
        CrystalEntity third = mob(weak, 0.5);
        weak.m_5706_(third);
        // Without the ten charge ticks, the hit deals only 8 × 0.208, about 1.66.
        assertEquals(20F - 8F * 0.208F, third.m_21223_(), 1e-3);
    }

    @Test
    void sweepAndFireAspect() {
        ServerPlayer p = attacker(true);
        p.m_6853_(true);
        ItemStack sword = Fixture.hold(p, ItemRegistry.maul.get());
        sword.m_41663_(Enchantments.f_44983_, 1);
        sword.m_41663_(Enchantments.f_44981_, 2);
        CrystalEntity mob = mob(p, 0.5);
        CrystalEntity near = mob(p, 1.5);
        // The target takes 8 and the neighbour at x 1.5 takes 5 from the f_44983_ sweep, while
        // f_44981_ sets the target in the m_6060_ state.
        p.m_5706_(mob);
        assertEquals(12F, mob.m_21223_(), 1e-4);
        assertEquals(15F, near.m_21223_(), 1e-4);
        assertTrue(mob.m_6060_());

        // A crystal at x 5 flagged with m_20331_(true) is not set alight, and the level records
        // sound f_12315_.
        CrystalEntity ghost = mob(p, 5);
        ghost.m_20331_(true);
        p.m_5706_(ghost);
        assertFalse(ghost.m_6060_());
        assertTrue(p.m_9236_().sounds.contains(SoundEvents.f_12315_));
    }
}
