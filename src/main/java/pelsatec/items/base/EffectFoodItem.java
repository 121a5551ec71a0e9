/*
 * Food item that applies a fixed list of effects when someone finishes eating it, and lists those
 * effects in its tooltip. The constructor copies the varargs into an immutable list. Eating hands
 * a fresh copy of each stored effect to the eater, on the server only. The tooltip shows each
 * effect's name, its potency when above the base level and its duration when longer than a second.
 */
package pelsatec.items.base;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EffectFoodItem extends Item {
    public final ImmutableList<MobEffectInstance> effects;

    public EffectFoodItem(Properties pProperties, MobEffectInstance... pEffects) {
        super(pProperties);
        // Guava's copyOf rejects null elements, and the copy means a later change to the caller's
        // array does not reach the stored list.
        effects = ImmutableList.copyOf(pEffects);
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        ItemStack result = super.m_5922_(pStack, pLevel, pLivingEntity);

        // The effects are added only on the server side.
        if (!pLevel.f_46443_) {
            for (MobEffectInstance effect : effects) {
                // Each eat gets a copy, so the stored instances are never ticked down or changed
                // by the eater.
                pLivingEntity.m_7292_(new MobEffectInstance(effect));
            }
        }

        return result;
    }


    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // With no effects, the tooltip has no header either.
        if (effects.isEmpty()) return;

        // This header is a literal string rather than a translation key, so it reads the same in
        // every language.
        pTooltipComponents.add(Component.m_237113_("При употреблении:").m_130940_(ChatFormatting.GRAY));

        for (MobEffectInstance effectInstance : effects) {
            MutableComponent mutablecomponent = Component.m_237115_(effectInstance.m_19576_());
            // Amplifier 0 adds no potency text; amplifier 1 uses the key "potion.potency.1".
            if (effectInstance.m_19564_() > 0) {
                mutablecomponent = Component.m_237110_("potion.withAmplifier", mutablecomponent, Component.m_237115_("potion.potency." + effectInstance.m_19564_()));
            }

            // Durations of 20 ticks (one second) or less are not shown.
            if (effectInstance.m_19557_() > 20) {
                mutablecomponent = Component.m_237110_("potion.withDuration", mutablecomponent, MobEffectUtil.m_267641_(effectInstance, 1F));
            }
            // The bullet is always blue, while the effect text takes the formatting of its
            // effect's category.
            pTooltipComponents.add(Component.m_237113_("  • ").m_130940_(ChatFormatting.BLUE).m_7220_(mutablecomponent.m_130940_(effectInstance.m_19544_().m_19483_().m_19497_())));
        }
    }
}
