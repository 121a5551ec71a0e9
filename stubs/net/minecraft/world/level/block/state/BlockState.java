// Stand-in for Minecraft's BlockState (not the real game): one shared instance per block and property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_60795_() { return block.isAir(); }
    public boolean m_155947_() { return block instanceof EntityBlock; }
    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block);
        return cast(v);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) { return (T) o; }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + block);
        if (!p.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, value);
        return definition.with(m);
    }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return block.m_5940_(this, level, pos, ctx); }
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return m_60651_(level, pos, CollisionContext.m_82749_()); }
    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return block.m_5939_(this, level, pos, ctx); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }

    // A face is sturdy when one box of the collision shape covers it whole.
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // Minecraft tests the whole support shape against the face, so a face covered only by
        // several boxes together is sturdy there but not here.
        for (AABB b : m_60812_(level, pos).m_83299_()) {
            boolean x = b.f_82288_ <= 0 && b.f_82291_ >= 1, y = b.f_82289_ <= 0 && b.f_82292_ >= 1, z = b.f_82290_ <= 0 && b.f_82293_ >= 1;
            boolean covers = switch (face.m_122434_()) {
                case X -> y && z && (face == Direction.EAST ? b.f_82291_ >= 1 : b.f_82288_ <= 0);
                case Y -> x && z && (face == Direction.UP ? b.f_82292_ >= 1 : b.f_82289_ <= 0);
                case Z -> x && y && (face == Direction.SOUTH ? b.f_82293_ >= 1 : b.f_82290_ <= 0);
            };
            if (covers) return true;
        }
        return false;
    }

    public void m_222967_(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropXp) {
        block.m_213646_(this, level, pos, tool, dropXp);
    }

    @Override
    public String toString() { return "Block{" + block + "}" + (values.isEmpty() ? "" : values.toString()); }
}
