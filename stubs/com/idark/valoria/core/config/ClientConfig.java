// Stand-in for Valoria's ClientConfig (not the real mod): the UI offsets pelsatec reads.
package com.idark.valoria.core.config;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClientConfig {
    public static final AtomicInteger MISC_UI_X = new AtomicInteger(0);
    public static final AtomicInteger MISC_UI_Y = new AtomicInteger(0);
}
