// Stand-in for Minecraft's CompoundTag (not the real game): only what pelsatec calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128379_(String key, boolean v) { tags.put(key, new Value((byte) 1, (byte) (v ? 1 : 0))); }
    public void m_128405_(String key, int v) { tags.put(key, new Value((byte) 3, v)); }
    public void m_128356_(String key, long v) { tags.put(key, new Value((byte) 4, v)); }
    public void m_128350_(String key, float v) { tags.put(key, new Value((byte) 5, v)); }
    public void m_128359_(String key, String v) { tags.put(key, new Value((byte) 8, v)); }

    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new Value((byte) 11, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    private Number num(String key) {
        return tags.get(key) instanceof Value v && v.value() instanceof Number n ? n : 0;
    }

    public boolean m_128471_(String key) { return num(key).byteValue() != 0; }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public String m_128461_(String key) { return tags.get(key) instanceof Value v && v.value() instanceof String s ? s : ""; }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof Value v && v.value() instanceof int[] a && a.length == 4;
    }

    public UUID m_128342_(String key) {
        if (!m_128403_(key)) throw new IllegalArgumentException("Not a UUID: " + key);
        int[] a = (int[]) ((Value) tags.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag();
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.m_7060_() == type || type == 99 && t instanceof Value v && v.value() instanceof Number);
    }

    public Set<String> m_128431_() { return tags.keySet(); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128456_() { return tags.isEmpty(); }

    /**
     * Equality compares the printed text, so key order counts and an int and a long of equal value
     * match, unlike Minecraft, which compares the tag maps.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.toString().equals(toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    /**
     * Values print raw, in insertion order, without the quotes and type suffixes of Minecraft's
     * text form.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof Value x ? (x.value() instanceof int[] a ? java.util.Arrays.toString(a) : String.valueOf(x.value())) : v));
        return sb.append('}').toString();
    }
}
