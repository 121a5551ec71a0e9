// Stand-in for Minecraft's ModelPart (not the real game): rendering is not simulated.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
