// Stand-in for Forge's ForgeEventFactory (not the real one): the item-destroyed hook PlayerMixin calls.
package net.minecraftforge.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ForgeEventFactory {
    /** Nothing in pelsatec listens for broken items, so there is no event to post. */
    public static void onPlayerDestroyItem(Player player, ItemStack stack, InteractionHand hand) {
    }
}
