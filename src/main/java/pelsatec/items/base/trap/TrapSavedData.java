/*
 * Keeps one level's list of TrapInstanceData as saved data. On load it rebuilds the list from a
 * "traps" list tag; on save it writes each entry's toTag into a new list. TrapItem changes the
 * list returned by getTraps directly and then calls markDirtyAndSave to flag the change.
 */
package pelsatec.items.base.trap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

/**
 * Per-level trap list stored under the name "pelsatec_traps".
 */
public class TrapSavedData extends SavedData {
    private static final String DATA_NAME = "pelsatec_traps";

    private final List<TrapItem.TrapInstanceData> traps = new ArrayList<>();

    public static TrapSavedData get(ServerLevel level) {
        // The loader captures the level because fromTag needs it to resolve block states;
        // TrapSavedData::new covers the case with nothing stored yet.
        return level.m_8895_().m_164861_(tag -> {
            TrapSavedData data = new TrapSavedData();
            data.load(tag, level);
            return data;
        }, TrapSavedData::new, DATA_NAME);
    }

    public void load(CompoundTag tag, ServerLevel level) {
        // The list is cleared first, so a load replaces entries rather than adding to them.
        traps.clear();
        // Type 10 is NBT's compound tag, so only compound entries are read from the list.
        ListTag list = tag.m_128437_("traps", 10);
        for (int i = 0; i < list.size(); i++) {
            traps.add(TrapItem.TrapInstanceData.fromTag(list.m_128728_(i), level));
        }
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        ListTag list = new ListTag();
        for (TrapItem.TrapInstanceData t : traps) {
            list.add(t.toTag());
        }
        tag.m_128365_("traps", list);
        return tag;
    }

    /**
     * Returns the live list, not a copy; changes only get written once markDirtyAndSave is called.
     */
    public List<TrapItem.TrapInstanceData> getTraps() {
        return traps;
    }

    public void markDirtyAndSave() {
        this.m_77762_();
    }
}
