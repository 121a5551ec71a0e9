package pelsatec.util;

import pelsatec.PelsaTec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Which dimension each portal block leads to and which FTB quests (hex ids) a dimension requires,
 * read from /pelsatec/portal_quests.properties: "block_path = dimension_id questId questId ...".
 */
public final class PortalAccessManager {
    public static final Map<ResourceKey<Level>, List<String>> DIMENSION_QUEST_REQUIREMENTS = new HashMap<>();
    private static final Map<String, ResourceKey<Level>> PORTAL_DIMENSIONS = new HashMap<>();

    static {
        Properties settings = new Properties();
        try (InputStream in = PortalAccessManager.class.getResourceAsStream("/pelsatec/portal_quests.properties")) {
            if (in != null) settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            PelsaTec.LOGGER.error("Could not read portal_quests.properties", e);
        }
        for (String block : settings.stringPropertyNames()) {
            String[] parts = settings.getProperty(block).trim().split("\\s+");
            ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(parts[0]));
            PORTAL_DIMENSIONS.put(block, dimension);
            // Portals to one dimension share its list; the first entry read gives it.
            DIMENSION_QUEST_REQUIREMENTS.putIfAbsent(dimension, List.copyOf(Arrays.asList(parts).subList(1, parts.length)));
        }
    }

    /**
     * The dimension a pelsatec portal block leads to, or null for any other block.
     */
    @Nullable
    public static ResourceKey<Level> getDimensionForBlock(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && id.m_135827_().equals("pelsatec") ? PORTAL_DIMENSIONS.get(id.m_135815_()) : null;
    }
}
