// Stand-in for Valoria's ValoriaPortalBlock (not the real mod): sends entities that touch it through the portal.
package com.idark.valoria.registries.block.types;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ValoriaPortalBlock extends Block {
    /** Tag given to an entity the portal has taken (the dimension trip itself is not simulated). */
    public static final String PORTAL_TAG = "valoria_portal";

    public ValoriaPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (entity.m_6072_()) handlePortal(entity, pos);
    }

    protected void handlePortal(Entity entity, BlockPos pos) {
        entity.m_20049_(PORTAL_TAG);
    }
}
