// Stand-in for Tridot's Interp (not the real mod): easing curves over 0..1.
package pro.komaru.tridot.util.math;

@FunctionalInterface
public interface Interp {
    Interp sine = a -> (1f - (float) Math.cos(a * Math.PI)) / 2f;

    float apply(float a);
}
