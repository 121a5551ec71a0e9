/*
 * Block side of the soul trap. Each placed block gets a SoulTrapBlockEntity at its position and is
 * drawn as a plain model. When used on a server level, it asks that block entity to summon a wave
 * if its list of current wave mobs is empty. ModEvents later finds the same block entity when a
 * wave mob dies.
 */
package pelsatec.blocks.base;

import pelsatec.block_entities.block.SoulTrapBlockEntity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Unbreakable trap whose block entity runs the four-wave fight. Using it starts the first wave
 * when no wave is running.
 */
public class BlockModSoulTrap extends BaseEntityBlock {
    public BlockModSoulTrap() {
        super(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F));
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new SoulTrapBlockEntity(pos, state);
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        // Returning MODEL makes the block draw its block model; the BaseEntityBlock default is
        // INVISIBLE.
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // Only a server level summons anything. The pattern checks also skip a position with no
        // block entity or another kind. The empty-list test stops a second use from stacking a new
        // wave on a running one.
        if (level instanceof ServerLevel serverLevel && level.m_7702_(pos) instanceof SoulTrapBlockEntity soulTrapBlockEntity
                && soulTrapBlockEntity.currentWaveMobs.isEmpty()) {
            // summonWave gets the server level so it can add the mobs, and a new Random for this
            // use.
            soulTrapBlockEntity.summonWave(serverLevel, pos, new Random());
        }
        // Either result ends the interaction here, whether or not a wave started.
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
