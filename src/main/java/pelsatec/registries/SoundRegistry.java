/*
 * Declares sixteen sound events, all through the sound helper, so each event's registry name and
 * its own location are the same pelsatec id. The events are built when the registry event fires,
 * after register(eventBus).
 */
package pelsatec.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.Keys.SOUND_EVENTS, "pelsatec");

    public static final RegistryObject<SoundEvent> AYERACO_TELEPORT = sound("ayeraco_teleport");
    public static final RegistryObject<SoundEvent> ELECTRIC1 = sound("electric1");
    public static final RegistryObject<SoundEvent> ELECTRIC2 = sound("electric2");
    public static final RegistryObject<SoundEvent> EVIL_LAUGH = sound("evil_laugh");
    /**
     * A sound, separate from the particle type ParticleRegistry.FROST that has the same name.
     */
    public static final RegistryObject<SoundEvent> FROST = sound("frost");
    public static final RegistryObject<SoundEvent> HEAL = sound("heal");
    public static final RegistryObject<SoundEvent> METAL_IMPACT1 = sound("metal_impact1");
    public static final RegistryObject<SoundEvent> METAL_IMPACT2 = sound("metal_impact2");
    public static final RegistryObject<SoundEvent> METAL_IMPACT3 = sound("metal_impact3");
    public static final RegistryObject<SoundEvent> RAINBOUR = sound("rainbour");
    public static final RegistryObject<SoundEvent> ROBOT = sound("robot");
    public static final RegistryObject<SoundEvent> ROBOT_DEATH = sound("robot_death");
    public static final RegistryObject<SoundEvent> ROBOT_HURT = sound("robot_hurt");
    public static final RegistryObject<SoundEvent> ROCK_IMPACT = sound("rock_impact");
    public static final RegistryObject<SoundEvent> SLASH1 = sound("slash1");
    public static final RegistryObject<SoundEvent> SLASH2 = sound("slash2");

    /**
     * The name is used twice, as the register key and inside the ResourceLocation, so
     * sound("heal") gives pelsatec:heal for both; the literal "pelsatec" has to match the
     * namespace given to SOUNDS.
     */
    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("pelsatec", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
