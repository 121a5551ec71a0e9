// Stand-in for Minecraft's BlockEntity (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> f_58856_;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState f_58859_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        f_58856_ = type;
        f_58858_ = pos;
        f_58859_ = state;
    }

    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level level) { f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return f_58859_; }
    public void m_155250_(BlockState state) { f_58859_ = state; }
    public void m_7651_() { }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /**
     * Marking as changed does nothing here; Minecraft marks the chunk for saving and updates
     * comparator neighbours.
     */
    public void m_6596_() {
    }
}
