/*
 * An arrow that gives its AbstractTridotArrow parent the EDEN_ARROW registry type and the value
 * 3D, and supplies a fixed texture path.
 */
package pelsatec.entities.projectile.arrow;

import pelsatec.registries.EntityRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pro.komaru.tridot.api.interfaces.TexturedArrow;
import pro.komaru.tridot.common.registry.entity.projectiles.AbstractTridotArrow;

public class EdenArrow extends AbstractTridotArrow implements TexturedArrow {


    /**
     * Takes whatever EntityType it is handed and sets no shooter or stack.
     */
    public EdenArrow(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public EdenArrow(Level pLevel, LivingEntity pShooter, ItemStack thrown) {
        // The type always comes from EntityRegistry.EDEN_ARROW, whatever type the other
        // constructor would be given.
        super(EntityRegistry.EDEN_ARROW.get(), pLevel, pShooter, thrown, 3D);
    }
    
    public ResourceLocation getTexture() {
        // Builds a new ResourceLocation for the same path on each call.
        return new ResourceLocation("pelsatec", "textures/projectiles/eden_arrow.png");
    }
}
