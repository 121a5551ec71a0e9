// Stand-in for Minecraft's Util (not the real game): only what pelsatec calls.
package net.minecraft;

import java.util.UUID;

public class Util {
    public static final UUID f_137441_ = new UUID(0L, 0L);
}
