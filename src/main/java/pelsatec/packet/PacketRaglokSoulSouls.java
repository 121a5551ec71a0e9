/*
 * Works like the heart packet, but spawns one magmatic-colored wisp particle instead of four
 * hearts. The message is a record with three double coordinates, sent in x, y, z order. Only a
 * client-side receiver acts on it. It defers the spawn to queued work, which takes the world from
 * PelsaTec.proxy.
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

public record PacketRaglokSoulSouls(double posX, double posY, double posZ) {

    /**
     * Must read in the same x, y, z order that encode writes.
     */
    public static PacketRaglokSoulSouls decode(FriendlyByteBuf buf) {
        return new PacketRaglokSoulSouls(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(PacketRaglokSoulSouls msg, Supplier<NetworkEvent.Context> ctx) {
        // Server-side receipt does nothing, and the packet is left unhandled.
        if (ctx.get().getDirection().getReceptionSide().isClient()) {
            ctx.get().enqueueWork(() -> {
                final Level level = PelsaTec.proxy.getWorld();

                // A single wisp at most 0.7 from one block above the position, living 45 ticks and
                // drifting upward.
                ParticleBuilder.create(TridotParticles.WISP)
                        .setColorData(ColorParticleData.create(Pal.magmatic).build())
                        .setTransparencyData(GenericParticleData.create(0.8f, 1.0f, 0).setEasing(Interp.sine).build())
                        .setScaleData(GenericParticleData.create(0.12F, 0.173f, 0).setEasing(Interp.sine).build())
                        .setSpinData(SpinParticleData.create().randomSpin(0.0286f).build())
                        .setLifetime(45).randomVelocity(0.05f).addVelocity(0.0F, 0.045f, 0.0F)
                        .flatRandomOffset(0.7f, 0.7f, 0.7f)
                        .repeat(level, msg.posX, msg.posY + 1, msg.posZ, 1);
            });
            // Marked handled when the handler returns; the particles follow when the queued work runs.
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Three doubles in fixed order, the inverse of decode.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(posX);
        buf.writeDouble(posY);
        buf.writeDouble(posZ);
    }
}
