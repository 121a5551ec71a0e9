/*
 * Tests a set of smaller mixins, one per test: the swift-sneak value per level, clearing end
 * portal blocks when a filled frame is destroyed, the resources viewer's villager entry for the
 * zelus profession, a reference-set iterator that yields null once its set is emptied, and player
 * skull textures falling back to the default skin. Each test builds its own level, stack or
 * registry entry, except the villager test, which also writes the shared static CompatBase.level.
 */
package pelsatec.mixins;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.ImmutableSet;

import com.mojang.authlib.GameProfile;

import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import jeresources.compatibility.CompatBase;
import jeresources.entry.VillagerEntry;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.entities.base.EntityDivineMerchant;
import pelsatec.registries.ItemRegistry;

class GameMixinTest {
    @Test
    void swiftSneakIsFivePercentPerLevel() {
        ServerPlayer p = Fixture.player();
        ItemStack legs = new ItemStack(ItemRegistry.maul.get());
        legs.m_41663_(Enchantments.f_220304_, 3);
        p.m_8061_(EquipmentSlot.LEGS, legs);
        // Level 3 yields 0.15, so each level adds 0.05.
        assertEquals(0.15F, EnchantmentHelper.m_220302_(p), 1e-6);
    }

    @Test
    void filledFrameDestroyClearsNearbyEndPortal() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        BlockPos frame = new BlockPos(0, 10, 0);
        BlockState portal = Blocks.f_50257_.m_49966_();
        // Portal blocks sit at offsets (1,0,0), (5,-5,5) and (6,0,0) from the frame. The first
        // two, within 5 on every axis, are cleared, and the third, 6 away on x, stays.
        for (BlockPos pos : List.of(frame.m_7918_(1, 0, 0), frame.m_7918_(5, -5, 5), frame.m_7918_(6, 0, 0))) {
            level.m_46597_(pos, portal);
        }
        BlockState empty = Blocks.f_50258_.m_49966_();
        // Destroying an unfilled frame leaves the portal in place, and only the copy with f_53043_
        // true triggers the clearing.
        Blocks.f_50258_.m_6786_(level, frame, empty);
        assertEquals(portal, level.m_8055_(frame.m_7918_(1, 0, 0)));
        Blocks.f_50258_.m_6786_(level, frame, empty.m_61124_(EndPortalFrameBlock.f_53043_, true));
        assertTrue(level.m_46859_(frame.m_7918_(1, 0, 0)));
        assertTrue(level.m_46859_(frame.m_7918_(5, -5, 5)));
        assertEquals(portal, level.m_8055_(frame.m_7918_(6, 0, 0)));
    }

    @Test
    void jerShowsPelsatecMerchantWithoutPois() {
        // This static assignment persists for later users of CompatBase in the same run.
        CompatBase.level = Fixture.HOST.level;
        VillagerProfession zelus = ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("pelsatec", "zelus"));
        List<ItemStack> pois = List.of(new ItemStack(ItemRegistry.maul.get()));
        VillagerEntry entry = new VillagerEntry(zelus, pois);
        // The zelus entry shows an EntityDivineMerchant, uses the pelsatec key, and drops the POI
        // list passed in.
        assertInstanceOf(EntityDivineMerchant.class, entry.getVillagerEntity());
        assertEquals("entity.pelsatec.zelus", entry.getDisplayName());
        assertEquals(List.of(), entry.getPois());
        // A farmer profession registered here takes the ordinary path: a non-merchant entity, the
        // vanilla key, and the given POI list kept.
        VillagerProfession farmerJob = new VillagerProfession("farmer", poi -> false, poi -> false, ImmutableSet.of(), ImmutableSet.of(), null);
        ForgeRegistries.VILLAGER_PROFESSIONS.register(new ResourceLocation("farmer"), farmerJob);
        VillagerEntry farmer = new VillagerEntry(farmerJob, pois);
        assertFalse(farmer.getVillagerEntity() instanceof EntityDivineMerchant);
        assertEquals("entity.minecraft.villager.farmer", farmer.getDisplayName());
        assertEquals(pois, farmer.getPois());
    }

    @Test
    void referenceSetIteratorGivesNullWhenWrappedIsMissing() {
        ReferenceOpenHashSet<Object> set = new ReferenceOpenHashSet<>(List.of("a"));
        Iterator<Object> it = set.iterator();
        // Clearing the set after the iterator is made causes next to return null instead of
        // throwing.
        set.clear();
        assertNull(it.next());
    }

    @Test
    void playerHeadsUseDefaultSkin() {
        UUID id = UUID.randomUUID();
        // A player head uses the default skin for its profile's id. A null profile uses the
        // default for Util.f_137441_, and non-player skull types keep their own texture.
        RenderType head = SkullBlockRenderer.m_112523_(SkullBlock.Types.PLAYER, new GameProfile(id, "Notch"));
        assertEquals(RenderType.m_110458_(DefaultPlayerSkin.m_118627_(id)), head);
        assertEquals(DefaultPlayerSkin.m_118627_(Util.f_137441_), SkullBlockRenderer.m_112523_(SkullBlock.Types.PLAYER, null).texture());
        assertEquals(new ResourceLocation("textures/entity/skull/skeleton.png"), SkullBlockRenderer.m_112523_(SkullBlock.Types.SKELETON, null).texture());
    }
}
