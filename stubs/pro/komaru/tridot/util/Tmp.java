// Stand-in for Tridot's Tmp (not the real mod): the shared random.
package pro.komaru.tridot.util;

import pro.komaru.tridot.util.math.ArcRandom;

public final class Tmp {
    public static final ArcRandom rnd = new ArcRandom();
}
