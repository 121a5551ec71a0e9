// Stand-in for Valoria's Pal (not the real mod): the palette colours pelsatec uses.
package com.idark.valoria.util;

import pro.komaru.tridot.util.Col;

public final class Pal {
    public static final Col amber = new Col(255, 191, 0);
    public static final Col vividGreen = new Col(90, 220, 60);
    public static final Col softBlue = new Col(120, 170, 240);
    public static final Col strongRed = new Col(210, 30, 40);
    public static final Col magmatic = new Col(255, 110, 30);
    public static final Col verySoftPink = new Col(255, 200, 220);
}
