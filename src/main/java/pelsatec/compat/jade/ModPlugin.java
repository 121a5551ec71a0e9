package pelsatec.compat.jade;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class ModPlugin implements IWailaPlugin{

    /**
     * PortalProvider.getUid returns this id, so the two must stay in step.
     */
    public static final ResourceLocation PORTAL = new ResourceLocation("pelsatec", "portal");

}
