// Stand-in for Forge's ToolActions (not the real one): the actions pelsatec asks about.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");
}
