package pelsatec.util;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomUtil {
    /**
     * True with the given chance from 0 to 1, so 0.1 is 10%; 0 or less never, 1 or more always.
     */
    public static boolean percentChance(double chance) {
        return ThreadLocalRandom.current().nextDouble() < chance;
    }
}
