/*
 * Block entity with no state or behaviour of its own. BlockModPrivateCore scans for it to find a
 * core's position and radius.
 */
package pelsatec.block_entities.block;

import pelsatec.registries.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PrivateCoreBlockEntity extends BlockEntity {
    public PrivateCoreBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.PRIVATE_CORE.get(), pos, state);
    }
}
