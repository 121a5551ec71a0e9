package pelsatec.items.arcana;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class ItemDivineAccumulator {
    /**
     * Sends a ring of particles at the player's feet, eight per block of radius, so radius 5 gives
     * 40. Nothing is sent on a client level.
     */
    public static void spawnParticleCircleAroundPlayer(ServerPlayer player, Level level, SimpleParticleType type, int radius) {
        if (!(level instanceof ServerLevel server)) return;
        int points = radius * 8;
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            server.m_8767_(type, player.m_20185_() + radius * Math.cos(angle), player.m_20186_() + 0.1, player.m_20189_() + radius * Math.sin(angle), 1, 0.0, 0.0, 0.0, 0.0);
        }
    }
}
