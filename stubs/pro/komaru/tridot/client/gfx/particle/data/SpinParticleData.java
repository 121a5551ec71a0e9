// Stand-in for Tridot's SpinParticleData (not the real mod): random spin speed.
package pro.komaru.tridot.client.gfx.particle.data;

public class SpinParticleData {
    public float randomSpin;

    public static SpinParticleData create() {
        return new SpinParticleData();
    }

    public SpinParticleData randomSpin(float speed) {
        this.randomSpin = speed;
        return this;
    }

    public SpinParticleData build() {
        return this;
    }
}
