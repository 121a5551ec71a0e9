// Stand-in for Minecraft's ServerPlayer (not the real game): only what pelsatec calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
    }

    /**
     * Always returns true, even when the mode is unchanged; the game returns false then and also
     * updates the client.
     */
    public boolean m_143403_(GameType gameMode) {
        this.gameMode = gameMode;
        m_150110_().f_35936_ = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
        m_150110_().f_35937_ = gameMode == GameType.CREATIVE;
        m_150110_().f_35934_ = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
        return true;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }
}
