// Stand-in for Minecraft's ServerLevel (not the real game): only what pelsatec calls.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;
    private final MinecraftServer server = new MinecraftServer();

    public ServerLevel(ResourceKey<Level> dimension, DimensionDataStorage dataStorage) {
        super(false, dimension);
        this.dataStorage = dataStorage;
    }

    public ServerLevel(ResourceKey<Level> dimension) {
        this(dimension, new DimensionDataStorage());
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public MinecraftServer m_7654_() { return server; }

    /**
     * The game sends particle packets to nearby players and returns how many got them; this stub
     * only adds the particle to the level's list, count times but at least once, and returns
     * count.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < Math.max(count, 1); i++) particles.add(particle);
        return count;
    }
}
