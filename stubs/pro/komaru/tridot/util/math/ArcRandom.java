// Stand-in for Tridot's ArcRandom (not the real mod): java.util.Random plus chance().
package pro.komaru.tridot.util.math;

import java.util.Random;

public class ArcRandom extends Random {
    /** True with the given probability (0..1). */
    public boolean chance(double chance) {
        return nextDouble() < chance;
    }
}
