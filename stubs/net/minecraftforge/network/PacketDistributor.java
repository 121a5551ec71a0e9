// Stand-in for Forge's PacketDistributor (not the real one): whom a packet goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(NetworkDirection.PLAY_TO_CLIENT, players.apply(input.get()));
    }

    /** The direction and the players whose clients receive the packet. */
    public record PacketTarget(NetworkDirection direction, List<ServerPlayer> players) {
    }
}
