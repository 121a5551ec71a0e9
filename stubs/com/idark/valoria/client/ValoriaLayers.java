// Stand-in for Valoria's ValoriaLayers (not the real mod): the armor model layer locations pelsatec uses.
package com.idark.valoria.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public final class ValoriaLayers {
    public static final ModelLayerLocation INFERNAL_ARMOR_INNER = layer("infernal_armor_inner");
    public static final ModelLayerLocation INFERNAL_ARMOR_OUTER = layer("infernal_armor_outer");
    public static final ModelLayerLocation VOID_ARMOR_INNER = layer("void_armor_inner");
    public static final ModelLayerLocation VOID_ARMOR_OUTER = layer("void_armor_outer");

    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(new ResourceLocation("valoria", name), "main");
    }
}
