/*
 * Sets up the mod's one network channel, registers the two Raglok soul packet types on it, and
 * sends a packet to each server player near a block. The message classes are registered in
 * register(), and CHANNEL.send needs a message class to be registered, so register() should run
 * before sendToTracking sends anything.
 */
package pelsatec.packet;

import pelsatec.PelsaTec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PelsaTecPacketHandler {
    /**
     * Client and server accept each other only when both report exactly this string, since every
     * accept test is VERSION::equals.
     */
    private static final String VERSION = "1";
    /**
     * Players farther than this from the position are not sent the packet.
     */
    private static final double TRACKING_RANGE = 64;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(PelsaTec.MODID, "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    public static void register() {
        // Ids count up from 0 in call order, so Hearts gets 0 and Souls gets 1; both sides must
        // register in this same order or an id would decode as the wrong class.
        int id = 0;
        CHANNEL.registerMessage(id++, PacketRaglokSoulHearts.class, PacketRaglokSoulHearts::encode, PacketRaglokSoulHearts::decode, PacketRaglokSoulHearts::handle);
        CHANNEL.registerMessage(id, PacketRaglokSoulSouls.class, PacketRaglokSoulSouls::encode, PacketRaglokSoulSouls::decode, PacketRaglokSoulSouls::handle);
    }

    /**
     * Sends msg to every player of the level near pos; does nothing on the client side.
     */
    public static void sendToTracking(Level level, BlockPos pos, Object msg) {
        if (level.f_46443_) return;
        // Adding .5 to each coordinate measures from the block's centre, e.g. pos (10, 64, -3)
        // gives (10.5, 64.5, -2.5).
        double x = pos.m_123341_() + .5, y = pos.m_123342_() + .5, z = pos.m_123343_() + .5;
        for (var player : level.m_6907_()) {
            // The comparison is against the squared range, 64 * 64 = 4096, so no square root is
            // taken and a player exactly 64 away is still sent; entries that are not ServerPlayer
            // are skipped.
            if (player instanceof ServerPlayer sp && sp.m_20275_(x, y, z) <= TRACKING_RANGE * TRACKING_RANGE)
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), msg);
        }
    }
}
