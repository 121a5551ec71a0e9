/*
 * Adds overrides to ShieldItem that fix m_8105_ at 60, make m_5922_ call m_41622_ on a player's
 * stack and put shield-type items on cooldown, and replace the tooltip. DivineShield items count
 * as shields in m_5922_. The wickedShield item is left out of the m_41622_ call, the cooldown and
 * the tooltip lines.
 */
package pelsatec.mixin;

import com.idark.valoria.registries.ItemsRegistry;

import pelsatec.items.base.DivineShield;
import pelsatec.util.LocalizeUtils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(ShieldItem.class)
public class ShieldMixin extends Item {
    public ShieldMixin(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public int m_8105_(@NotNull ItemStack pStack) {
        return 60;
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        if (pLivingEntity instanceof Player player) {
            if ((pStack.m_41720_() instanceof ShieldItem || pStack.m_41720_() instanceof DivineShield) && !pStack.m_150930_(ItemsRegistry.wickedShield.get())) {
                player.m_9236_().m_247517_(null, player.m_20183_(), SoundEvents.f_12347_, SoundSource.PLAYERS);
                // The amount is 7.5% of m_41776_, truncated, so 336 gives 25; the callback runs
                // m_21190_ with the player's m_7655_.
                pStack.m_41622_((int) (pStack.m_41776_() * 0.075f), player, (entity) ->
                        entity.m_21190_(player.m_7655_()));
                // Every registered item is scanned on each call, and each shield-type item except
                // wickedShield gets a 3 * 45 = 135 cooldown through m_41524_; m_36384_(true) runs
                // once for each such item.
                for (Item item : ForgeRegistries.ITEMS) {
                    if ((item instanceof ShieldItem || item instanceof DivineShield) && !item.m_7968_().m_150930_(ItemsRegistry.wickedShield.get())) {
                        player.m_36335_().m_41524_(item, 3 * 45);
                        player.m_36384_(true);
                    }
                }
            }
        }
        // super.m_5922_ runs for every entity, player or not, and supplies the returned stack.
        return super.m_5922_(pStack, pLevel, pLivingEntity);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level worldIn, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        // The tooltip never calls super; for other stacks it adds shieldTimeBlock(3) and
        // shieldMaxDamage of getMaxDamage / 7 in integer division, so 336 gives 48.
        if (!stack.m_150930_(ItemsRegistry.wickedShield.get())) {
            tooltip.add(LocalizeUtils.shieldTimeBlock(3));
            tooltip.add(LocalizeUtils.shieldMaxDamage(getMaxDamage(stack) / 7));
        }
    }
}
