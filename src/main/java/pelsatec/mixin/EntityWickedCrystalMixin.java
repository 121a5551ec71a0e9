/*
 * Overwrites the Wicked Crystal boss's phase check. The boss moves from phase 1 to phase 2 once
 * m_21223_ drops to 5000 or below, and only when the level's m_5776_ is false. On that change it
 * spawns 25 amethyst block particles five blocks above itself and plays the transform sound.
 */
package pelsatec.mixin;

import com.idark.valoria.registries.BlockRegistry;
import com.idark.valoria.registries.SoundsRegistry;
import com.idark.valoria.registries.entity.living.boss.WickedCrystal;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import pro.komaru.tridot.common.registry.entity.AbstractBoss;

@Mixin(WickedCrystal.class)
public class EntityWickedCrystalMixin extends AbstractBoss {
    /**
     * This is shadowed from WickedCrystal. Setting it to 2 below stops the transition from
     * repeating, because the check requires phase 1.
     */
    @Shadow(remap = false)
    public int phase;

    public EntityWickedCrystalMixin(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super((EntityType)pEntityType, pLevel);
    }

    @Overwrite(remap = false)
    public void checkPhaseTransition() {
        // A value of 5001 stays in phase 1 and 5000 triggers the change. The m_5776_ test is what
        // allows the cast to ServerLevel on the next step.
        if (m_21223_() <= 5000 && phase == 1 && !m_9236_().m_5776_()) {
            phase = 2;
            ((ServerLevel) m_9236_()).m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, BlockRegistry.wickedAmethystBlock.get().m_49966_()), m_20185_(), m_20186_() + 5, m_20189_(), 25, 0, 0, 0, 0);
            m_5496_(SoundsRegistry.WICKED_CRYSTAL_TRANSFORM.get(), 1, 1);
        }
    }
}
