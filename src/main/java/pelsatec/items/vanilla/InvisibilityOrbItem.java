/*
 * An item that, while held in the player's off hand on the server, keeps MobEffects.f_19609_
 * topped up and wears itself down by one each time it renews the effect. Enchanting by table and
 * by book is refused, and the tooltip adds a fixed description under the base tooltip.
 */
package pelsatec.items.vanilla;

import pelsatec.items.base.ItemMod;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class InvisibilityOrbItem extends ItemMod {
    public InvisibilityOrbItem(Properties properties) {
        super(properties);
    }

    /**
     * Refusing both paths keeps enchantments off the orb, whether they come from the table or from
     * a book.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchant) {
        return false;
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    public boolean m_8120_(@NotNull ItemStack stack) {
        return false;
    }

    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        // Effects and durability change only when level.f_46443_ is false, and only for players,
        // so other entity types holding the stack are ignored.
        if (!level.f_46443_ && entity instanceof Player player) {
            // This is a reference comparison, so the effect is granted only when this exact stack
            // object is the one m_21206_ returns.
            if (player.m_21206_() == stack) {
                MobEffectInstance invis = player.m_21124_(MobEffects.f_19609_);
                // The effect is renewed only once 15 or fewer ticks remain. With a 210-tick
                // duration, a continuously held orb reapplies roughly every 195 ticks, costing 1
                // durability each time.
                if (invis == null || invis.m_19557_() <= 15) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 210, 0, true, false, true));
                    // The callback runs m_21166_ for the OFFHAND slot, matching the slot that was
                    // checked above.
                    stack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.OFFHAND));
                }
            }
        }
    }

    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flags) {
        super.m_7373_(stack, world, tooltip, flags);
        tooltip.add(Component.m_237115_("tooltip.talisman").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_(" - ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_237115_("tooltip.talisman.desc")));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Дарует невидимость на 10 секунд, постепенно ломается при использовании").m_130940_(ChatFormatting.GRAY));
    }
}
