// Stand-in for Minecraft's PoiType (not the real game): only named by the job-site predicates of a profession.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {
}
