// Stand-in for Minecraft's ListTag (not the real game): only what pelsatec calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte m_7060_() { return 9; }

    public byte m_7264_() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.list.add(t.m_6426_());
        return copy;
    }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    /**
     * Unlike Minecraft's ListTag, set accepts a tag of any type, with no element-type check.
     */
    @Override
    public Tag set(int i, Tag t) { return list.set(i, t); }

    @Override
    public void add(int i, Tag t) {
        if (!list.isEmpty() && t.m_7060_() != m_7264_()) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + m_7264_());
        list.add(i, t);
    }

    @Override
    public Tag remove(int i) { return list.remove(i); }
}
