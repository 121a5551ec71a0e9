// Stand-in for Minecraft's Block (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private final StateDefinition<Block, BlockState> f_49792_;
    private BlockState f_49791_;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create();
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) { f_49791_ = state; }
    public final BlockState m_49966_() { return f_49791_; }
    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }

    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        player.m_36246_(Stats.f_12949_.m_12902_(this));
        player.m_36399_(0.005F);
        dropResources(state, level, pos, blockEntity, player, tool, true);
    }

    // Drops are recorded on the level (no loot tables here), then the after-break hook runs.
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool, boolean dropXp) {
        if (level instanceof ServerLevel server) {
            level.drops.add(state);
            state.m_222967_(server, pos, tool, dropXp);
        }
    }
}
