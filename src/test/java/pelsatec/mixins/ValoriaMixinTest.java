/*
 * Tests mixins on Valoria content: the monocle curio's tick attack and cooldown, crystal spells by
 * variant, the wicked crystal's storm shards, phase change and radial spikes, the accuracy rune's
 * tooltip line, the umbral keypad's collision shape, and the portal block's entry rule. Several
 * tests create a fresh ServerLevel and use only to pick the first spawned entity of a class,
 * clearing level.entities() between spawns so that the newest one is found.
 */
package pelsatec.mixins;

import static org.junit.jupiter.api.Assertions.*;

import com.idark.valoria.registries.BlockRegistry;
import com.idark.valoria.registries.EntityTypeRegistry;
import com.idark.valoria.registries.ItemsRegistry;
import com.idark.valoria.registries.block.types.ValoriaPortalBlock;
import com.idark.valoria.registries.entity.living.boss.WickedCrystal;
import com.idark.valoria.registries.entity.living.minions.CrystalEntity;
import com.idark.valoria.registries.entity.projectile.CrystalShard;
import com.idark.valoria.registries.entity.projectile.CrystalSpikes;
import com.idark.valoria.registries.entity.projectile.SpellProjectile;
import com.idark.valoria.registries.item.types.curio.BloodSight;
import com.idark.valoria.registries.item.types.curio.charm.rune.RuneAccuracy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.registries.EntityRegistry;
import top.theillusivec4.curios.api.SlotContext;

class ValoriaMixinTest {
    /**
     * Returns the first matching entity or null, so assertNull can show that nothing of that class
     * spawned.
     */
    private static <T> T only(Level level, Class<T> type) {
        return level.entities().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    @Test
    void monocleHitsLastAttackerAndRestsAfterTwoHits() {
        ServerPlayer p = Fixture.player();
        CrystalEntity mob = EntityTypeRegistry.CRYSTAL.get().m_20615_(p.m_9236_());
        p.m_6703_(mob);
        Item monocle = ItemsRegistry.monocle.get();
        ItemStack stack = new ItemStack(monocle);
        SlotContext slot = new SlotContext("charm", p, 0);
        ((BloodSight) monocle).curioTick(slot, stack);
        assertEquals(19F, mob.m_21223_());
        ((BloodSight) monocle).curioTick(slot, stack);
        // The second tick costs one point of m_41773_ and puts the monocle on the cooldown
        // tracker.
        assertEquals(1, stack.m_41773_());
        assertTrue(p.m_36335_().m_41519_(monocle));
        // A new BloodSight built with m_41503_(100) is on cooldown after its first tick, unlike
        // the registered item, which needed two.
        BloodSight sight = new BloodSight(new Item.Properties().m_41503_(100));
        sight.curioTick(slot, new ItemStack(sight));
        assertTrue(p.m_36335_().m_41519_(sight));
    }

    @Test
    void crystalSpellByVariant() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        CrystalEntity crystal = EntityTypeRegistry.CRYSTAL.get().m_20615_(level);
        // The ICE variant fires a spell with 16 damage whose first effect is f_19597_, and FIRE
        // gives 15 fire seconds with no effects.
        crystal.setVariant(CrystalEntity.Variant.ICE);
        crystal.m_6504_(Fixture.player(), 1F);
        SpellProjectile spell = only(level, SpellProjectile.class);
        assertEquals(16, spell.damage);
        assertEquals(MobEffects.f_19597_, spell.effects.get(0).m_19544_());
        level.entities().clear();
        crystal.setVariant(CrystalEntity.Variant.FIRE);
        crystal.m_6504_(Fixture.player(), 1F);
        spell = only(level, SpellProjectile.class);
        assertEquals(15, spell.fireSeconds);
        assertTrue(spell.effects.isEmpty());
    }

    @Test
    void wickedCrystalStormPhaseAndSpikes() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        WickedCrystal boss = EntityTypeRegistry.WICKED_CRYSTAL.get().m_20615_(level);
        // Summoning at (1, 2, 3) spawns a shard with 85 damage at y 4.0, 2 above the given y, with
        // velocity 2.25 on x and 0.4 on y.
        boss.new CrystalStorm().summonStormCrystal(level, new BlockPos(1, 2, 3), 0F, 1.0);
        CrystalShard shard = only(level, CrystalShard.class);
        assertEquals(85D, shard.damage);
        assertEquals(4.0, shard.m_20186_());
        assertEquals(2.25, shard.m_20184_().f_82479_, 1e-9);
        assertEquals(0.4, shard.m_20184_().f_82480_, 1e-9);

        // The phase changes only at 5000 or below: 5001 keeps phase 1, and 5000 moves to phase 2
        // and emits 25 particles.
        boss.m_21153_(5001);
        boss.checkPhaseTransition();
        assertEquals(1, boss.phase);
        boss.m_21153_(5000);
        boss.checkPhaseTransition();
        assertEquals(2, boss.phase);
        assertEquals(25, level.particles.size());

        // A block at the origin gives the spikes a surface. A first argument of 9.5 spawns none,
        // while 0.5 spawns them at y 1.0, on top of the block, with 42 damage.
        level.m_46597_(new BlockPos(0, 0, 0), Blocks.f_50330_.m_49966_());
        WickedCrystal.RadialAttack attack = boss.new RadialAttack();
        attack.createSpellEntity(level, 9.5, 0.5, -2, 3, 0F, 4);
        assertNull(only(level, CrystalSpikes.class));
        attack.createSpellEntity(level, 0.5, 0.5, -2, 3, 0F, 4);
        CrystalSpikes spikes = only(level, CrystalSpikes.class);
        assertEquals(1.0, spikes.m_20186_());
        assertEquals(42F, spikes.damage);
    }

    @Test
    void runeOfAccuracyCritLine() {
        Item rune = ItemsRegistry.runeAccuracy.get();
        // The registered rune ends with 25%, while a newly built RuneAccuracy shows 15%.
        assertTrue(Fixture.tooltip(rune, new ItemStack(rune)).endsWith("tooltip.valoria.crit 25%"));
        Item other = new RuneAccuracy(new Item.Properties());
        assertTrue(Fixture.tooltip(other, new ItemStack(other)).endsWith("tooltip.valoria.crit 15%"));
    }

    @Test
    void keypadShapeGrowsOnlyForVikingArmor() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        BlockState keypad = BlockRegistry.umbralKeypad.get().m_49966_();
        Entity viking = EntityRegistry.POSSESSED_VIKING_ARMOR.get().m_20615_(level);
        BlockPos pos = BlockPos.f_121853_;
        // With the viking armor entity as the collision context, the shape's top on Y is 1.001,
        // and for a player it stays 1.0.
        assertEquals(1.001, keypad.m_60742_(level, pos, CollisionContext.m_82750_(viking)).m_83297_(Direction.Axis.Y), 1e-9);
        assertEquals(1.0, keypad.m_60742_(level, pos, CollisionContext.m_82750_(Fixture.player())).m_83297_(Direction.Axis.Y));
    }

    @Test
    void portalTakesOnlyServerPlayersInsideIt() {
        ServerPlayer p = Fixture.player();
        Level level = p.m_9236_();
        ValoriaPortalBlock portal = new ValoriaPortalBlock(BlockBehaviour.Properties.m_284310_());
        BlockState state = portal.m_49966_();
        CrystalEntity mob = EntityTypeRegistry.CRYSTAL.get().m_20615_(level);
        // A call at (5, 0, 5) with the player and a call at the origin with the crystal both leave
        // their tags empty, and only the player at the origin gets PORTAL_TAG.
        portal.m_7892_(state, level, new BlockPos(5, 0, 5), p);
        portal.m_7892_(state, level, BlockPos.f_121853_, mob);
        assertTrue(p.m_19880_().isEmpty());
        assertTrue(mob.m_19880_().isEmpty());
        portal.m_7892_(state, level, BlockPos.f_121853_, p);
        assertTrue(p.m_19880_().contains(ValoriaPortalBlock.PORTAL_TAG));
    }
}
