/*
 * Declares two simple particle types, eden_portal and frost, under pelsatec; both are created when
 * the registry event fires after register(eventBus).
 */
package pelsatec.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ParticleRegistry {
    private static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.Keys.PARTICLE_TYPES, "pelsatec");

    public static final RegistryObject<SimpleParticleType> EDEN_PORTAL = PARTICLES.register("eden_portal", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FROST = PARTICLES.register("frost", () -> new SimpleParticleType(false));

    /**
     * Must be attached to the mod event bus before the registry event, or get() on EDEN_PORTAL or
     * FROST fails.
     */
    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
