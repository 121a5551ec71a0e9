/*
 * Replaces the curio tick of BloodSight. The tick does anything only on the server, and only while
 * the wearing player has a last-hurt mob and the item has no entry in the player's m_36335_
 * tracker. Each such tick hits that mob, can hurt a non-monocle wearer, draws a particle line to
 * the mob and may count a hit in the shadowed hits field. Once the count reaches half the
 * duration, the stack is damaged, 1300 is set for the item on the tracker and the count resets,
 * which stops the effect until the tracker releases the item.
 */
package pelsatec.mixin;

import com.idark.valoria.client.particle.ParticleEffects;
import com.idark.valoria.registries.ItemsRegistry;
import com.idark.valoria.registries.item.types.curio.BloodSight;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import pro.komaru.tridot.api.Utils;
import pro.komaru.tridot.api.interfaces.ParticleItemEntity;
import pro.komaru.tridot.util.Tmp;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mixin(value = BloodSight.class, remap = false)
public abstract class BloodSightMixin extends Item implements ICurioItem, Vanishable, ParticleItemEntity {
    /**
     * This counter lives on the item object, not on the stack, so the count carries across ticks
     * and is shared by every stack of this item.
     */
    @Shadow(remap = false)
    private int hits;

    public BloodSightMixin(Properties pProperties) {
        super(pProperties);
    }

    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // The cast requires the curio wearer to be a Player; any other entity in the slot throws
        // ClassCastException.
        Player player = (Player)slotContext.entity();
        Level pLevel = player.m_9236_();
        LivingEntity lastHurtMob = player.m_271686_();
        boolean isMonocle = stack.m_41720_() == ItemsRegistry.monocle.get();
        // The monocle uses 4 for both the particle duration and the hit threshold, and every other
        // stack uses 3. The threshold is duration / 2 in integer division, so it is 2 for the
        // monocle and 1 otherwise, meaning the first counted hit already triggers the reset below.
        int duration = isMonocle ? 4 : 3;
        int damageAmount = Tmp.rnd.nextInt(1, 2);
        if (!pLevel.m_5776_() && pLevel instanceof ServerLevel serverLevel) {
            if (lastHurtMob != null && !player.m_36335_().m_41519_(stack.m_41720_())) {
                Utils.Hit.hitLast(serverLevel, player, 1.0F);
                // Only non-monocle stacks can hurt their wearer: 1.5 damage whenever
                // arcRandom.chance(0.25F) passes on a qualifying tick.
                if (!isMonocle && ParticleEffects.arcRandom.chance(0.25F)) {
                    player.m_6469_(pLevel.m_269111_().m_269425_(), 1.5F);
                }

                // The count rises only on ticks where the mob's f_19864_ flag is set.
                if (lastHurtMob.f_19864_) {
                    ++this.hits;
                }

                Utils.Particles.lineToAttacked(serverLevel, player, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()), duration);
                // This damage depends on the player's own f_19864_ flag and is separate from the
                // damage at the threshold, so both can apply in the same tick.
                if (player.f_19864_) {
                    stack.m_41622_(damageAmount, player, (entity) -> {
                        entity.m_21166_(EquipmentSlot.MAINHAND);
                    });
                }

                if (this.hits >= duration / 2) {
                    stack.m_41622_(damageAmount, player, (entity) -> {
                        entity.m_21166_(EquipmentSlot.MAINHAND);
                    });
                    player.m_36335_().m_41524_(stack.m_41720_(), 1300);
                    this.hits = 0;
                }
            }
        }
    }
}
