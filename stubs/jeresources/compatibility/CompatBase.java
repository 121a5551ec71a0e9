// Stand-in for Just Enough Resources' CompatBase (not the real mod): the world JER builds its display entities in.
package jeresources.compatibility;

import net.minecraft.world.level.Level;

public class CompatBase {
    public static Level level;

    public static Level getLevel() {
        return level;
    }
}
