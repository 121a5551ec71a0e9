// Stand-in for Minecraft's EntityCollisionContext (not the real game): only what pelsatec calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    static final EntityCollisionContext f_82868_ = new EntityCollisionContext(null);
    private final Entity entity;

    public EntityCollisionContext(Entity entity) {
        this.entity = entity;
    }

    public Entity m_193113_() { return entity; }
}
