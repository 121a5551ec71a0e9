/*
 * Private-core block whose RADIUS state, 0 to 8, marks a protected area around it in the Valoria
 * level. Its break and place handlers cancel the event when a core with a nonzero radius is close
 * enough to the target position. Placements by non-players, or of another private core, are never
 * cancelled. Both handlers share isNearBlockEntity, which finds cores through the block entity
 * that m_142194_ creates.
 */
package pelsatec.blocks.base;

import com.idark.valoria.registries.level.LevelGen;

import pelsatec.block_entities.block.PrivateCoreBlockEntity;
import pelsatec.registries.BlockEntityRegistry;
import pelsatec.registries.BlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;

/**
 * The constructor registers each instance on the event bus, since its listeners are not static.
 */
public class BlockModPrivateCore extends BaseEntityBlock {
	/**
	 * The top value of 8 matches the 8-block reach of the scan in isNearBlockEntity. A value of 0
	 * turns protection off.
	 */
	public static final IntegerProperty RADIUS = IntegerProperty.m_61631_("radius", 0, 8);
	
	public BlockModPrivateCore() {
		super(Properties.m_284310_().m_60978_(-1.0F));
		MinecraftForge.EVENT_BUS.register(this);
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(RADIUS);
	}
	
	@Override
	public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
		return BlockEntityRegistry.PRIVATE_CORE.get().m_155264_(pos, state);
	}
	
	@Override
	public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
		return RenderShape.MODEL;
	}
	
	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		Player player = event.getPlayer();
		BlockPos pos = event.getPos();
		
		// Only events in the level whose key is LevelGen.VALORIA_KEY are checked; breaking in any
		// other level is never cancelled.
		if (((Level) event.getLevel()).m_46472_() == LevelGen.VALORIA_KEY) {
			if (isNearBlockEntity(player, pos)) {
				event.setCanceled(true);
			}
		}
		
	}
	
	@SubscribeEvent
	public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		
		if (((Level) event.getLevel()).m_46472_() == LevelGen.VALORIA_KEY) {
			if (event.getEntity() instanceof Player player) {
				// Private cores are exempt, so players can still place a new core inside a
				// protected area.
				if (!event.getState().m_60713_(BlockRegistry.privateCore.get())) {
					
					BlockPos pos = event.getPos();
					if (isNearBlockEntity(player, pos)) {
						event.setCanceled(true);
					}
				}
			}
		}
		
	}

	// Only the first private core found in the search area is checked
	private static boolean isNearBlockEntity(Player player, BlockPos pos) {
		// Scans 17 × 17 × 17 = 4913 positions around the target, and returns at the first core
		// found in iteration order, even when that core's radius does not reach the target.
		for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-8, -8, -8), pos.m_7918_(8, 8, 8))) {
			// Looks up block entities in the player's level, not the event's level.
			BlockEntity blockEntity = player.m_9236_().m_7702_(checkPos);
			if (blockEntity instanceof PrivateCoreBlockEntity) {
				BlockState blockState = blockEntity.m_58900_();
				BlockPos corePos = blockEntity.m_58899_();
				int r = blockState.m_61143_(RADIUS);
				// The value from m_123331_ is compared with r squared, so r = 8 gives a limit of
				// 64. A radius of 0 returns false whatever the distance.
				return r != 0 && pos.m_123331_(corePos) <= r * r;
			}
		}
		return false;
	}
}
