// Stand-in for Valoria's main class (not the real mod): only the constants pelsatec uses.
package com.idark.valoria;

import java.util.UUID;

public final class Valoria {
    public static final UUID BASE_DASH_DISTANCE_UUID = UUID.fromString("0f9a3d5e-6c1b-4b7e-9a55-2d3c9e8f7a10");
}
