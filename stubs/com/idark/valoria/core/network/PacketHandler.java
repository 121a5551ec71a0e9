// Stand-in for Valoria's PacketHandler (not the real mod): records packets sent to players tracking a position.
package com.idark.valoria.core.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class PacketHandler {
    public static final List<Sent> SENT = new ArrayList<>();

    public static void sendToTracking(ServerLevel level, BlockPos pos, Object packet) {
        SENT.add(new Sent(level, pos, packet));
    }

    public record Sent(ServerLevel level, BlockPos pos, Object packet) {}
}
