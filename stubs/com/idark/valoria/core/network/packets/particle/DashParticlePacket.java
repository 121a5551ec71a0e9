// Stand-in for Valoria's DashParticlePacket (not the real mod): the dashing entity, offsets and colour.
package com.idark.valoria.core.network.packets.particle;

import java.awt.Color;
import java.util.UUID;

public record DashParticlePacket(UUID id, double scale, double x, double y, double z, Color color) {
}
