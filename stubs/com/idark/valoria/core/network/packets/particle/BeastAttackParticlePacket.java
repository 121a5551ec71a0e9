// Stand-in for Valoria's BeastAttackParticlePacket (not the real mod): position and colour of the burst.
package com.idark.valoria.core.network.packets.particle;

import java.awt.Color;

public record BeastAttackParticlePacket(double x, double y, double z, Color color) {
}
