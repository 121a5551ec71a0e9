// Stand-in for Tridot's Utils (not the real mod): only the helpers pelsatec calls.
package pro.komaru.tridot.api;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import pro.komaru.tridot.common.registry.item.skins.ItemSkin;
import pro.komaru.tridot.util.math.ArcRandom;

public final class Utils {
    public static final class Hit {
        /** Hurts the player's last hurt mob as a player attack. */
        public static void hitLast(ServerLevel level, Player player, float damage) {
            LivingEntity target = player.m_271686_();
            if (target != null && target.m_6084_()) target.m_6469_(level.m_269111_().m_269075_(player), damage);
        }

        /** The first entity (passing the filter, not the caster) or block on the segment start..end. */
        public static HitResult hitResult(Vec3 start, Entity caster, Predicate<Entity> filter, Vec3 end, Level level) {
            HitResult block = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, caster));
            Vec3 stop = block.m_82450_();
            double length = start.m_82554_(stop);
            Vec3 dir = stop.m_82546_(start);
            for (double d = 0; d <= length; d += 0.25) {
                Vec3 p = length == 0 ? start : start.m_82549_(dir.m_82490_(d / length));
                List<Entity> found = level.m_6249_(caster, new AABB(p.f_82479_ - 0.05, p.f_82480_ - 0.05, p.f_82481_ - 0.05, p.f_82479_ + 0.05, p.f_82480_ + 0.05, p.f_82481_ + 0.05), filter);
                if (!found.isEmpty()) return new EntityHitResult(found.get(0), p);
            }
            return block;
        }
    }

    public static final class Particles {
        /** Particles along the line from the player to its last hurt mob, count per point. */
        public static void lineToAttacked(ServerLevel level, Player player, ParticleOptions options, int count) {
            LivingEntity target = player.m_271686_();
            if (target == null) return;
            Vec3 from = player.m_146892_();
            Vec3 to = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0);
            int steps = Math.max(1, (int) (from.m_82554_(to) * 2));
            for (int i = 0; i <= steps; i++) {
                Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_(i / (double) steps));
                level.m_8767_(options, p.f_82479_, p.f_82480_, p.f_82481_, count, 0, 0, 0, 0);
            }
        }
    }

    public static final class Entities {
        /** With the chance, gives the target a copy of each effect. */
        public static void applyWithChance(LivingEntity target, List<MobEffectInstance> effects, float chance, ArcRandom random) {
            if (effects.isEmpty() || !random.chance(chance)) return;
            for (MobEffectInstance e : effects) target.m_7292_(new MobEffectInstance(e));
        }

        /** A living target other than the attacker, not its ally, and not a creative or spectating player. */
        public static boolean canHitTarget(LivingEntity target, LivingEntity attacker) {
            return target != attacker && target.m_6084_() && !target.m_7307_(attacker)
                    && !(target instanceof Player p && (p.m_7500_() || p.m_5833_()));
        }
    }

    public static final class Items {
        public static void addSkinTooltip(ItemStack stack, List<Component> tooltip) {
            ItemSkin skin = ItemSkin.itemSkin(stack);
            if (skin != null) tooltip.add(Component.m_237110_("tooltip.tridot.skin", new Object[]{skin.id().toString()}).m_130940_(ChatFormatting.GOLD));
        }

        /** A header (with the chance when below 1) and one line per effect with its scaled duration in seconds. */
        public static void effectTooltip(List<MobEffectInstance> effects, List<Component> tooltip, float durationModifier, float chance) {
            if (effects.isEmpty()) return;
            tooltip.add(chance < 1f
                    ? Component.m_237110_("tooltip.tridot.applies_with_chance", new Object[]{Math.round(chance * 100) + "%"}).m_130940_(ChatFormatting.GRAY)
                    : Component.m_237115_("tooltip.tridot.applies").m_130940_(ChatFormatting.GRAY));
            for (MobEffectInstance e : effects) {
                int seconds = Math.round(e.m_19557_() * durationModifier / 20f);
                tooltip.add(Component.m_237113_(" ").m_7220_(e.m_19544_().m_19482_()).m_7220_(Component.m_237113_(" " + (e.m_19564_() + 1) + " (" + seconds + "s)")).m_130940_(ChatFormatting.BLUE));
            }
        }
    }
}
