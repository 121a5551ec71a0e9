// Stand-in for Forge's LogicalSide (not the real one): the logical side a packet or tick runs on.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
