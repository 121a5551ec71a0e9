// Stand-in for Minecraft's EntityModelSet (not the real game): one baked root part per layer.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

public class EntityModelSet {
    private final Map<ModelLayerLocation, ModelPart> roots = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation layer) {
        return roots.computeIfAbsent(layer, l -> new ModelPart());
    }
}
