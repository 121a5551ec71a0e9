/*
 * Declares the mod's four blocks under pelsatec; each block is constructed only when the registry
 * event runs its supplier, after register(eventBus) has been called. BlockEntityRegistry reads
 * privateCore, soulTrap and both portal frames from here.
 */
package pelsatec.registries;

import pelsatec.blocks.base.BlockModPortalBase;
import pelsatec.blocks.base.BlockModPrivateCore;
import pelsatec.blocks.base.BlockModSoulTrap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockRegistry {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.Keys.BLOCKS, "pelsatec");

    public static final RegistryObject<Block> privateCore = BLOCKS.register("private_core", BlockModPrivateCore::new);
    public static final RegistryObject<Block> soulTrap = BLOCKS.register("soul_trap", BlockModSoulTrap::new);
    /**
     * Both portal frames are built from identical arguments, so they differ only in their id.
     */
    public static final RegistryObject<Block> valoriaPortalFrame = BLOCKS.register("valoria_portal_frame", () -> new BlockModPortalBase(MapColor.f_283947_, 5.0F, 2000.0F));
    public static final RegistryObject<Block> edenPortalFrame = BLOCKS.register("eden_portal_frame", () -> new BlockModPortalBase(MapColor.f_283947_, 5.0F, 2000.0F));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
