/*
 * Takes over WickedCrystal.RadialAttack's createSpellEntity at HEAD and always cancels it, so the
 * target body never runs. It scans down the column at pX, pZ from pMaxY and raises the chosen
 * height by the top of any collision shape found there. On a ServerLevel it then sends a
 * BeastAttackParticlePacket to tracking players and adds a CrystalSpikes entity at that height.
 */
package pelsatec.mixin;

import com.idark.valoria.core.network.PacketHandler;
import com.idark.valoria.core.network.packets.particle.BeastAttackParticlePacket;
import com.idark.valoria.registries.entity.living.boss.WickedCrystal;
import com.idark.valoria.registries.entity.projectile.CrystalSpikes;
import com.idark.valoria.util.Pal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WickedCrystal.RadialAttack.class)
public class RadialAttackMixin {

    @Inject(method = "createSpellEntity", at = @At("HEAD"), cancellable = true, remap = false)
    private void injectCreateSpellEntity(Level pLevel, double pX, double pZ, double pMinY, double pMaxY, float pYRot, int pWarmupDelay, CallbackInfo ci) {
        BlockPos blockpos = BlockPos.m_274561_(pX, pMaxY, pZ);
        boolean found = false;
        double yOffset = 0.0D;

        // Walks down from pMaxY until the block below has an m_60783_ UP face. It stops once y
        // drops below floor(pMinY) − 1, leaving found false.
        do {
            BlockPos belowPos = blockpos.m_7495_();
            BlockState belowState = pLevel.m_8055_(belowPos);
            if (belowState.m_60783_(pLevel, belowPos, Direction.UP)) {
                // yOffset stays 0 when m_46859_ is true or the m_60812_ shape is m_83281_;
                // otherwise it is the shape's top on Y, so a shape topping out at 0.5 puts the
                // spikes half a block above blockpos.
                if (!pLevel.m_46859_(blockpos)) {
                    BlockState state = pLevel.m_8055_(blockpos);
                    VoxelShape voxelshape = state.m_60812_(pLevel, blockpos);
                    if (!voxelshape.m_83281_()) {
                        yOffset = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }

                found = true;
                break;
            }

            blockpos = blockpos.m_7495_();
        } while(blockpos.m_123342_() >= Mth.m_14107_(pMinY) - 1);

        if (found) {
            if (pLevel instanceof ServerLevel server) {
                // Particles go to players tracking blockpos. Both the particles and the spikes use
                // blockpos y + yOffset as height.
                PacketHandler.sendToTracking(server, blockpos, new BeastAttackParticlePacket(pX, blockpos.m_123342_() + yOffset, pZ, Pal.verySoftPink.toJava()));
                // The spikes get pYRot and pWarmupDelay as passed in, with 42.0F and null fixed
                // here.
                server.m_7967_(new CrystalSpikes(server, pX, blockpos.m_123342_() + yOffset, pZ, pYRot, pWarmupDelay, 42.0F, null));
            }
        }
        // Because every path cancels, nothing is found or the level is not a ServerLevel means no
        // spikes and no particles appear.
        ci.cancel();
    }
}
