// Stand-in for Minecraft's CollisionContext (not the real game): only what pelsatec calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() { return EntityCollisionContext.f_82868_; }
    static CollisionContext m_82750_(Entity entity) { return new EntityCollisionContext(entity); }
}
