/*
 * Declares two ranged attributes, arcana_max and arcana_regen, in the pelsatec namespace through a
 * DeferredRegister. The RegistryObjects fill only after register has attached that register to an
 * event bus.
 */
package pelsatec.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributesRegistry {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "pelsatec");

    /**
     * Defaults to 200, clamped to the range 0 to 550.
     */
    public static final RegistryObject<Attribute> ARCANA_MAX = ATTRIBUTES.register("arcana_max", () ->
            new RangedAttribute("attribute.pelsatec.arcana_max", 200.0, 0, 550).m_22084_(true));

    /**
     * Defaults to 1, clamped to the range 0 to 10.
     */
    public static final RegistryObject<Attribute> ARCANA_REGEN = ATTRIBUTES.register("arcana_regen", () ->
            new RangedAttribute("attribute.pelsatec.arcana_regen", 1, 0.0, 10).m_22084_(true));

    /**
     * Call this once with the mod event bus; until then neither attribute is registered.
     */
    public static void register(IEventBus eventBus){
        ATTRIBUTES.register(eventBus);
    }
}
