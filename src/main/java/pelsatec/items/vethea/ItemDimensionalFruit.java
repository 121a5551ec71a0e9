/*
 * A food item that opens the eating player's own ender chest and plays a sound when it is
 * finished. In the method taking a stack, level and living entity, a Player receives a
 * SimpleMenuProvider whose ChestMenu wraps that player's PlayerEnderChestContainer, and a sound
 * plays at the player's position. The base food behaviour then runs for every entity. A second
 * method adds one localized tooltip line after the base tooltip lines.
 */
package pelsatec.items.vethea;

import pelsatec.items.base.ItemModFood;
import pelsatec.registries.SoundRegistry;
import pelsatec.util.FoodList;
import pelsatec.util.LocalizeUtils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemDimensionalFruit extends ItemModFood{
    public ItemDimensionalFruit() {
        super(FoodList.DIMENSIONALFRUIT);
    }

    /**
     * The title is shared by every menu this item provides. It is a translatable component keyed
     * on the ender chest container key, so the shown text comes from the language files.
     */
    private static final Component CONTAINER_TITLE = Component.m_237115_("container.enderchest");

    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity) {
        if (entity instanceof Player player) {
            PlayerEnderChestContainer enderChest = player.m_36327_();
            // The lambda captures the container fetched above, so the ChestMenu built for any
            // container id shows the player's stored ender chest items rather than a fresh
            // inventory.
            player.m_5893_(new SimpleMenuProvider(
                    (containerId, inventory, viewer) ->
                            ChestMenu.m_39237_(containerId, inventory, enderChest), CONTAINER_TITLE)
            );
            // Volume is fixed at 0.5. Pitch is 0.9 plus a tenth of the value drawn from f_46441_,
            // so a draw of 0.5 gives 0.95.
            world.m_6263_(null, player.m_20185_() + .5, player.m_20186_() + .5, player.m_20189_() + .5, SoundRegistry.AYERACO_TELEPORT.get(), SoundSource.BLOCKS, .5F, world.f_46441_.m_188501_() * .1F + .9F);
        }
        // Entities that are not players skip the menu and sound but still reach the base food
        // behaviour, and its returned stack is passed back unchanged.
        return super.m_5922_(stack, world, entity);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);
        tooltip.add(LocalizeUtils.i18n("tooltip.dimensional_fruit"));
    }
}
