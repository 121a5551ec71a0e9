// Stand-in for Minecraft's BakedModel (not the real game): pelsatec only keeps them in maps.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
