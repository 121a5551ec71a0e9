// Stand-in for Tridot's GenericParticleData (not the real mod): start, middle and end values with an easing.
package pro.komaru.tridot.client.gfx.particle.data;

import pro.komaru.tridot.util.math.Interp;

public class GenericParticleData {
    public final float start, middle, end;
    public Interp easing = a -> a;

    private GenericParticleData(float start, float middle, float end) {
        this.start = start;
        this.middle = middle;
        this.end = end;
    }

    public static GenericParticleData create(float start, float middle, float end) {
        return new GenericParticleData(start, middle, end);
    }

    public GenericParticleData setEasing(Interp easing) {
        this.easing = easing;
        return this;
    }

    public GenericParticleData build() {
        return this;
    }
}
