/*
 * Base entity block whose boolean CAN_SUMMON state decides what a player harvest yields. Both
 * constructors and m_5573_ set CAN_SUMMON to false. m_6240_ drops the block's resources only when
 * the property is true; otherwise it calls m_222967_ on the state with an empty stack. Each placed
 * block gets a BlockModPortalEntity and renders as a normal model.
 */
package pelsatec.blocks.base;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;

public class BlockModPortalBase extends BaseEntityBlock
{

    /**
     * This is the library's shared property f_222997_, so the check in m_6240_, which reads
     * f_222997_ directly, reads this same value.
     */
    public static final BooleanProperty CAN_SUMMON = BlockStateProperties.f_222997_;

    public BlockModPortalBase(MapColor color, float hardness, float resistance)
    {
        super(Properties.m_284310_().m_284180_(color).m_60999_().m_60913_(hardness, resistance).m_280658_(NoteBlockInstrument.BASEDRUM));
        // CAN_SUMMON starts false, and placement in m_5573_ forces false again.
        m_49959_(m_49965_().m_61090_().m_61124_(CAN_SUMMON, false));
    }

    public BlockModPortalBase(MapColor color, float hardness, float resistance, SoundType sound, NoteBlockInstrument instrument)
    {
        // Same as the first constructor, but it also sets the sound type and note block instrument
        // instead of using the default ones.
        super(Properties.m_284310_().m_284180_(color).m_60999_().m_60913_(hardness, resistance).m_60918_(sound).m_280658_(instrument));
        m_49959_(m_49965_().m_61090_().m_61124_(CAN_SUMMON, false));
    }

    @Override
    public void m_6240_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @Nullable BlockEntity pBlockEntity, ItemStack pTool)
    {
        // Since super is not called, the mined-block stat and the 0.005 exhaustion are applied
        // here before any drops.
        pPlayer.m_36246_(Stats.f_12949_.m_12902_(this));
        pPlayer.m_36399_(0.005F);

        if (pState.m_61143_(BlockStateProperties.f_222997_)) {
            dropResources(pState, pLevel, pPos, pBlockEntity, pPlayer, pTool, false);
        } else {
            // The cast requires pLevel to be a ServerLevel.
            pState.m_222967_((ServerLevel) pLevel, pPos, ItemStack.f_41583_, true);
        }
    }
    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The property has to be registered here so that the constructors can set it on the
        // default state.
        builder.m_61104_(CAN_SUMMON);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        // Ignores the context, so every placed portal block starts with CAN_SUMMON false.
        return this.m_49966_().m_61124_(CAN_SUMMON, false);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        // Gives each placed portal block its own block entity.
        return new BlockModPortalEntity(pos, state);
    }
}
