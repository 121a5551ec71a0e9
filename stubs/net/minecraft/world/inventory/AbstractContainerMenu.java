// Stand-in for Minecraft's AbstractContainerMenu (not the real game): an open menu with its id.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int f_38840_;

    protected AbstractContainerMenu(int containerId) {
        this.f_38840_ = containerId;
    }
}
