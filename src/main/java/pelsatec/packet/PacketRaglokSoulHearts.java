/*
 * A network message that carries one position as three doubles, spawning red heart particles at
 * that position on the client. Encode writes x, y, z and decode reads them back in the same order.
 * Handle acts only when the message arrives on the client side. There it queues the particle work
 * and gets the world from PelsaTec.proxy when that work runs.
 */
package pelsatec.packet;

import com.idark.valoria.util.Pal;

import pelsatec.PelsaTec;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

import pro.komaru.tridot.client.gfx.TridotParticles;
import pro.komaru.tridot.client.gfx.particle.ParticleBuilder;
import pro.komaru.tridot.client.gfx.particle.data.ColorParticleData;
import pro.komaru.tridot.client.gfx.particle.data.GenericParticleData;
import pro.komaru.tridot.client.gfx.particle.data.SpinParticleData;
import pro.komaru.tridot.util.math.Interp;

public record PacketRaglokSoulHearts(double posX, double posY, double posZ) {

    /**
     * The read order must match the write order in encode, or the coordinates swap.
     */
    public static PacketRaglokSoulHearts decode(FriendlyByteBuf buf) {
        return new PacketRaglokSoulHearts(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(PacketRaglokSoulHearts msg, Supplier<NetworkEvent.Context> ctx) {
        // A message received on the server is ignored and is never marked handled.
        if (ctx.get().getDirection().getReceptionSide().isClient()) {
            ctx.get().enqueueWork(() -> {
                final Level level = PelsaTec.proxy.getWorld();
                // Spawns 4 strongRed heart particles, each lasting 45 ticks, spread within 0.7 of
                // a point one block above the sent position, with a small upward drift.
                ParticleBuilder.create(TridotParticles.HEART)
                        .setColorData(ColorParticleData.create(Pal.strongRed).build())
                        .setTransparencyData(GenericParticleData.create(0.8f, 1.0f, 0).setEasing(Interp.sine).build())
                        .setScaleData(GenericParticleData.create(0.12F, 0.173f, 0).setEasing(Interp.sine).build())
                        .setSpinData(SpinParticleData.create().randomSpin(0.0286f).build())
                        .setLifetime(45).randomVelocity(0.05f).addVelocity(0.0F, 0.045f, 0.0F)
                        .flatRandomOffset(0.7f, 0.7f, 0.7f)
                        .repeat(level, msg.posX, msg.posY+1, msg.posZ, 4);
            });
            // Marked handled when the handler returns; the particles follow when the queued work runs.
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Writes x, y, z as doubles, 24 bytes in total, in the order decode expects.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(posX);
        buf.writeDouble(posY);
        buf.writeDouble(posZ);
    }
}
