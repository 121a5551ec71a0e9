/*
 * Forge event handlers that tie the mod's systems together. On the game bus, each player gets an
 * ArcanaProvider; on the server, each player tick regenerates arcana and handles flight from
 * ANGELIC_FLIGHT. Level ticks and loads drive TrapItem. Deaths report wave mobs to their soul trap
 * and grant kill-sword effects. Hurts apply armor hit effects, and falls are cancelled under
 * PREVENT_FALL_DAMAGE. ModBus registers the Arcana capability, the mobs' attributes, and the two
 * arcana attributes on players that Arcana reads.
 */
package pelsatec.events;

import pelsatec.PelsaTec;
import pelsatec.block_entities.block.SoulTrapBlockEntity;
import pelsatec.capability.Arcana;
import pelsatec.capability.ArcanaProvider;
import pelsatec.entities.euca.Dynaster;
import pelsatec.entities.euca.Goldbot;
import pelsatec.entities.euca.LightWarriorEntity;
import pelsatec.entities.euca.Silverbot;
import pelsatec.entities.euca.ThunderbladeGuardianEntity;
import pelsatec.entities.valoria.EntityTaintedKnight;
import pelsatec.items.base.DivineFullSetArmor;
import pelsatec.items.base.IHitEffectArmor;
import pelsatec.items.base.KillEffectSwordItem;
import pelsatec.items.base.trap.TrapItem;
import pelsatec.registries.AttributesRegistry;
import pelsatec.registries.EntityRegistry;
import pelsatec.registries.MobEffectRegistry;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Game-bus handlers of the mod; ModBus holds the mod-bus ones.
 */
public class ModEvents {
    /**
     * How far from a dying wave mob its soul trap is looked for.
     */
    private static final int SOUL_TRAP_SEARCH = 32;
    /**
     * Players whose flight comes from ANGELIC_FLIGHT, so that only that flight is taken away.
     */
    private static final Set<UUID> ANGELIC_FLYERS = new HashSet<>();

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get arcana; the key pelsatec:arcana names the data saved with them.
        if (event.getObject() instanceof Player)
            event.addCapability(new ResourceLocation(PelsaTec.MODID, "arcana"), new ArcanaProvider());
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // The END check keeps this to one of the two tick phases, and the level check keeps it to
        // one side, so arcana is changed once per tick.
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_) return;
        // At 20 ticks a second, an arcana_regen of 2 adds 0.1 per tick; regen does nothing once
        // the amount is at arcana_max.
        player.getCapability(ArcanaProvider.ARCANA).ifPresent(arcana -> arcana.regen(player));
        // While the effect lasts, the player is recorded. On the first tick without it, remove
        // both drops the record and reports that it was there, so the abilities are reset once
        // only. The two further player checks leave flight alone in the cases they cover.
        if (player.m_21023_(MobEffectRegistry.ANGELIC_FLIGHT.get())) {
            ANGELIC_FLYERS.add(player.m_20148_());
        } else if (ANGELIC_FLYERS.remove(player.m_20148_()) && !player.m_7500_() && !player.m_5833_()) {
            Abilities abilities = player.m_150110_();
            abilities.f_35935_ = false;
            abilities.f_35936_ = false;
            player.m_6885_();
        }
    }

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // TrapItem runs its traps once per server level per tick, at the END phase.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) TrapItem.tick(level);
    }

    @SubscribeEvent
    public static void levelLoad(LevelEvent.Load event) {
        // Each server level reloads its saved traps as it loads; client levels are skipped.
        if (event.getLevel() instanceof ServerLevel level) TrapItem.TrapInstance.loadSavedTraps(level);
    }

    @SubscribeEvent
    public static void livingDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (dead.m_9236_().f_46443_) return;
        // Only mobs carrying the wave_mob tag are looked up, which keeps the block search off
        // every other death.
        if (dead instanceof Mob mob && mob.m_19880_().contains("wave_mob")) {
            SoulTrapBlockEntity trap = findSoulTrap(mob);
            if (trap != null) trap.onMobDeath(mob);
        }
        // The killer is the living entity behind the damage source. A KillEffectSwordItem in the
        // stack from m_21205_ grants its effects for any victim, or only for players when
        // isPlayerOnly is set.
        if (event.getSource().m_7639_() instanceof LivingEntity killer
                && killer.m_21205_().m_41720_() instanceof KillEffectSwordItem sword
                && (!sword.isPlayerOnly() || dead instanceof Player)) {
            // Each effect is copied, so the sword's stored instances are not changed as the
            // killer's effects tick down.
            for (MobEffectInstance effect : sword.effects) killer.m_7292_(new MobEffectInstance(effect));
        }
    }

    private static SoulTrapBlockEntity findSoulTrap(Mob mob) {
        BlockPos pos = mob.m_20183_();
        // Scans a cube 65 blocks on a side around the mob (274,625 positions) and returns the
        // first trap whose current wave list holds this mob. A mob more than 32 blocks from its
        // trap on any axis is not found, and its death is not reported.
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-SOUL_TRAP_SEARCH, -SOUL_TRAP_SEARCH, -SOUL_TRAP_SEARCH), pos.m_7918_(SOUL_TRAP_SEARCH, SOUL_TRAP_SEARCH, SOUL_TRAP_SEARCH))) {
            if (mob.m_9236_().m_7702_(p) instanceof SoulTrapBlockEntity trap && trap.currentWaveMobs.contains(mob)) return trap;
        }
        return null;
    }

    @SubscribeEvent
    public static void livingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        // Any living attacker other than the target counts. Each stack from m_6168_ that is
        // IHitEffectArmor rolls its own hit effects, then the full-set effects are checked, so one
        // hit can apply several.
        if (event.getSource().m_7639_() instanceof LivingEntity wearer && wearer != target) {
            for (ItemStack stack : wearer.m_6168_()) {
                if (stack.m_41720_() instanceof IHitEffectArmor armor) armor.applyHitEffects(target);
            }
            DivineFullSetArmor.applyFullSetHitEffects(wearer, target);
        }
    }

    @SubscribeEvent
    public static void livingFall(LivingFallEvent event) {
        // Cancelling the fall event removes all fall damage while the effect lasts.
        if (event.getEntity().m_21023_(MobEffectRegistry.PREVENT_FALL_DAMAGE.get())) event.setCanceled(true);
    }

    public static class ModBus {
        @SubscribeEvent
        public static void registerCapabilities(RegisterCapabilitiesEvent event) {
            // Registering Arcana here is what lets ArcanaProvider.ARCANA resolve.
            event.register(Arcana.class);
        }

        @SubscribeEvent
        public static void createAttributes(EntityAttributeCreationEvent event) {
            event.put(EntityRegistry.GOLDBOT.get(), Goldbot.createAttributes());
            event.put(EntityRegistry.SILVERBOT.get(), Silverbot.createAttributes());
            event.put(EntityRegistry.DYNASTER.get(), Dynaster.createAttributes());
            // LightWarriorEntity and ThunderbladeGuardianEntity return unbuilt builders, so
            // m_22265_ finishes them here. The other classes return finished suppliers, as
            // EntityTaintedKnight does.
            event.put(EntityRegistry.LIGHT_WARRIOR.get(), LightWarriorEntity.createAttributes().m_22265_());
            event.put(EntityRegistry.THUNDERBLADE_GUARDIAN.get(), ThunderbladeGuardianEntity.createAttributes().m_22265_());
            event.put(EntityRegistry.TAINTED_KNIGHT.get(), EntityTaintedKnight.createAttributes());
            // ZELUS uses plain villager attributes.
            event.put(EntityRegistry.ZELUS.get(), Villager.m_35503_().m_22265_());
            // The viking armor has no createAttributes of its own; it starts above the 11000 health
            // of its first attack animations, and its phases follow at 9000 and 3200.
            event.put(EntityRegistry.POSSESSED_VIKING_ARMOR.get(), Monster.m_33035_()
                    .m_22268_(Attributes.f_22276_, 12000.0D)
                    .m_22268_(Attributes.f_22277_, 64.0D)
                    .m_22268_(Attributes.f_22279_, 0.224D)
                    .m_22268_(Attributes.f_22281_, 35.0D)
                    .m_22268_(Attributes.f_22278_, 1.0D).m_22265_());
        }

        @SubscribeEvent
        public static void playerAttributes(EntityAttributeModificationEvent event) {
            // Adding both attributes to the player type gives every player an instance, so Arcana
            // reads real values instead of falling back to the attribute defaults.
            event.add(EntityType.f_20532_, AttributesRegistry.ARCANA_MAX.get());
            event.add(EntityType.f_20532_, AttributesRegistry.ARCANA_REGEN.get());
        }
    }
}
