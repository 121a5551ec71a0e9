// Stand-in for Minecraft's ChestMenu (not the real game): a chest menu over a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(int containerId, Container container) {
        super(containerId);
        this.container = container;
    }

    public static ChestMenu m_39237_(int containerId, Inventory playerInventory, Container container) {
        return new ChestMenu(containerId, container);
    }

    public Container m_39261_() {
        return container;
    }
}
