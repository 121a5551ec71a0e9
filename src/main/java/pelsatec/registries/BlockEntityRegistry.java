/*
 * Declares the mod's three block entity types under the pelsatec namespace and attaches them to
 * the mod event bus. Each type is built lazily in its supplier, and those suppliers call get() on
 * BlockRegistry entries, so the blocks must already be registered when these types are created.
 * register(eventBus) must run during mod setup, or no RegistryObject here ever resolves.
 */
package pelsatec.registries;

import pelsatec.block_entities.block.PrivateCoreBlockEntity;
import pelsatec.block_entities.block.SoulTrapBlockEntity;
import pelsatec.blocks.base.BlockModPortalEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityRegistry {
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, "pelsatec");

    /**
     * One entity type serves both portal frame blocks, so either frame creates a
     * BlockModPortalEntity.
     */
    public static final RegistryObject<BlockEntityType<BlockModPortalEntity>> PORTAL_BLOCK = BLOCK_ENTITIES.register("portal_block", () ->
            BlockEntityType.Builder.m_155273_(BlockModPortalEntity::new, BlockRegistry.valoriaPortalFrame.get(), BlockRegistry.edenPortalFrame.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<PrivateCoreBlockEntity>> PRIVATE_CORE = BLOCK_ENTITIES.register("private_core", () ->
            BlockEntityType.Builder.m_155273_(PrivateCoreBlockEntity::new, BlockRegistry.privateCore.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SoulTrapBlockEntity>> SOUL_TRAP = BLOCK_ENTITIES.register("soul_trap", () ->
            BlockEntityType.Builder.m_155273_(SoulTrapBlockEntity::new, BlockRegistry.soulTrap.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
