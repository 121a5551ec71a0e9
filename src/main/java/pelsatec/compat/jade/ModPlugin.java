/*
 * Jade plugin, found through the @WailaPlugin annotation, that hooks the single PortalProvider to
 * BlockModPortalBase blocks: register adds it as the block data provider and registerClient adds
 * it as the tooltip component.
 */
package pelsatec.compat.jade;

import pelsatec.blocks.base.BlockModPortalBase;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class ModPlugin implements IWailaPlugin{

    /**
     * Shared uid that PortalProvider.getUid returns, so both registrations resolve to the same
     * provider key.
     */
    public static final ResourceLocation PORTAL = new ResourceLocation("pelsatec", "portal");

    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(PortalProvider.INSTANCE, BlockModPortalBase.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(PortalProvider.INSTANCE, BlockModPortalBase.class);
    }

}
