/*
 * Replaces the portal block's entity-contact method so that only server-side players can reach
 * handlePortal. Any other entity has no effect. A player also needs m_6072_ to be true, and their
 * bounding box must pass a shape test against the block's own shape.
 */
package pelsatec.mixin;

import com.idark.valoria.registries.block.types.ValoriaPortalBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ValoriaPortalBlock.class)
public abstract class ValoriaPortalBlockMixin {

    @Shadow(remap = false)
    protected abstract void handlePortal(Entity entity, BlockPos pos);

    @Overwrite
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        if (pEntity instanceof ServerPlayer serverPlayer) {
            // Subtracting pPos moves the player's box into the block's local space, where the
            // state's shape is defined; a box spanning x 10.2 to 10.8 at block x=10 becomes 0.2 to
            // 0.8.
            if (serverPlayer.m_6072_() && Shapes.m_83157_(Shapes.m_83064_(serverPlayer.m_20191_().m_82386_(-pPos.m_123341_(), -pPos.m_123342_(), -pPos.m_123343_())), pState.m_60808_(pLevel, pPos), BooleanOp.f_82689_)) {
                handlePortal(serverPlayer, pPos);
            }
        }
    }
}
