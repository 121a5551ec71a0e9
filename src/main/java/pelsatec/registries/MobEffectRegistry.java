/*
 * Declares the mod's five mob effects on one deferred register; three are plain beneficial or
 * harmful markers that act only through the code that checks for them, and two have their own
 * effect classes. They exist only after register(eventBus) has run and the registry event has
 * fired.
 */
package pelsatec.registries;

import pelsatec.effect.mob.armor.arcana.ArcanaRegen;
import pelsatec.effect.mob.armor.base.MarkerEffectBeneficial;
import pelsatec.effect.mob.armor.base.MarkerEffectHarmful;
import pelsatec.effect.mob.armor.iceika.WeaknessAuraEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MobEffectRegistry {
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.Keys.MOB_EFFECTS, "pelsatec");

    /**
     * Markers: the scepter's flight lasts while ANGELIC_FLIGHT does; PREVENT_FALL_DAMAGE cancels
     * falls; CHAINED stops scepter use.
     */
    public static final RegistryObject<MobEffect> ANGELIC_FLIGHT = EFFECTS.register("angelic_flight", MarkerEffectBeneficial::new);
    /**
     * The same MarkerEffectBeneficial class backs ANGELIC_FLIGHT, so these two differ only by id.
     */
    public static final RegistryObject<MobEffect> PREVENT_FALL_DAMAGE = EFFECTS.register("prevent_fall_damage", MarkerEffectBeneficial::new);
    /**
     * The only harmful entry here; it uses MarkerEffectHarmful.
     */
    public static final RegistryObject<MobEffect> CHAINED = EFFECTS.register("chained", MarkerEffectHarmful::new);
    public static final RegistryObject<MobEffect> ARCANA_REGEN = EFFECTS.register("arcana_regen", ArcanaRegen::new);
    public static final RegistryObject<MobEffect> WEAKNESS_AURA = EFFECTS.register("weakness_aura", WeaknessAuraEffect::new);

    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
