/*
 * Changes the shape the umbral key pad block reports for a collision context. When the context
 * belongs to an EntityPossessedVikingArmor, the block reports a cube slightly larger than itself.
 * Every other context, including ones with no entity, gets the shape from the parent UmbralBlock.
 */
package pelsatec.mixin;

import com.idark.valoria.registries.block.types.UmbralBlock;
import com.idark.valoria.registries.block.types.UmbralKeyPadBlock;

import pelsatec.entities.boss.EntityPossessedVikingArmor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = UmbralKeyPadBlock.class, remap = false)
public abstract class UmbralKeyPadBlockMixin extends UmbralBlock {

    /**
     * Needed because the class extends UmbralBlock; it passes the properties through unchanged.
     */
    public UmbralKeyPadBlockMixin(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @NotNull
    @Override
    public VoxelShape m_5939_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        if (context instanceof EntityCollisionContext entityContext) {
            // The entity may be null for a context with no entity; the instanceof check then fails
            // and the parent shape is used.
            Entity entity = entityContext.m_193113_();
            if (entity instanceof EntityPossessedVikingArmor) {
                // Each bound sits 0.001 outside the block, so the box is 1.002 wide on every axis
                // and covers the full cube plus a thin margin.
                return Shapes.m_83048_(-0.001, -0.001, -0.001, 1.001, 1.001, 1.001);
            }
        }
        return super.m_5939_(state, level, pos, context);
    }
}
