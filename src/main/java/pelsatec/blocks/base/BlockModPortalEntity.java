/*
 * Block entity with no state of its own, tied to the PORTAL_BLOCK registry type.
 * BlockModPortalBase creates one for each placed block.
 */
package pelsatec.blocks.base;

import pelsatec.registries.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModPortalEntity extends BlockEntity {
	public BlockModPortalEntity(BlockPos pos, BlockState state) {
		super(BlockEntityRegistry.PORTAL_BLOCK.get(), pos, state);
	}
}
