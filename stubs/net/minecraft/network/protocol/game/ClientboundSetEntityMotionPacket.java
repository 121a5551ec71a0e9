// Stand-in for Minecraft's ClientboundSetEntityMotionPacket (not the real game): the entity and its motion at send time.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
    public final Entity entity;
    public final Vec3 motion;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.entity = entity;
        this.motion = entity.m_20184_();
    }
}
