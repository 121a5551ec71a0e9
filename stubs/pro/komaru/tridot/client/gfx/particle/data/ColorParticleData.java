// Stand-in for Tridot's ColorParticleData (not the real mod): start and end colour.
package pro.komaru.tridot.client.gfx.particle.data;

import pro.komaru.tridot.util.Col;

public class ColorParticleData {
    public final Col start, end;

    private ColorParticleData(Col start, Col end) {
        this.start = start;
        this.end = end;
    }

    public static ColorParticleData create(Col color) {
        return new ColorParticleData(color, color);
    }

    public static ColorParticleData create(Col start, Col end) {
        return new ColorParticleData(start, end);
    }

    public ColorParticleData build() {
        return this;
    }
}
