/*
 * Declares one villager profession, zelus, under pelsatec, built when the registry event fires
 * after register(eventBus).
 */
package pelsatec.registries;

import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ProfessionRegistry {
    private static final DeferredRegister<VillagerProfession> PROFESSIONS = DeferredRegister.create(ForgeRegistries.Keys.VILLAGER_PROFESSIONS, "pelsatec");

    // No job site of its own; its merchant is the entity type of the same id (EntityRegistry.ZELUS).
    public static final RegistryObject<VillagerProfession> ZELUS = PROFESSIONS.register("zelus",
            () -> new VillagerProfession("zelus", poi -> false, poi -> false, ImmutableSet.of(), ImmutableSet.of(), null));

    public static void register(IEventBus eventBus) {
        PROFESSIONS.register(eventBus);
    }
}
