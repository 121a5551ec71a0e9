// Stand-in for Minecraft's Tag (not the real game): only what pelsatec calls.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
    Tag m_6426_();

    // Plain value tags (byte 1, int 3, long 4, float 5, double 6, string 8, int array 11).
    record Value(byte m_7060_, Object value) implements Tag {
        public Tag m_6426_() { return value instanceof int[] a ? new Value(m_7060_, a.clone()) : this; }
    }
}
