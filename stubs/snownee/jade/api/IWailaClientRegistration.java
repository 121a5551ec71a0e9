// Stand-in for Jade's IWailaClientRegistration (not the real mod): keeps the tooltip providers by block class and runs them as Jade would.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import snownee.jade.api.config.IPluginConfig;

public class IWailaClientRegistration {
    public final List<IWailaCommonRegistration.Registered<IBlockComponentProvider>> blockComponents = new ArrayList<>();

    public void registerBlockComponent(IBlockComponentProvider provider, Class<?> blockClass) {
        blockComponents.add(new IWailaCommonRegistration.Registered<>(provider, blockClass));
    }

    /** The tooltip Jade shows for the looked-at block: its name line, then what every provider registered for its class appends. */
    public ITooltip tooltipFor(BlockAccessor accessor, IPluginConfig config) {
        ITooltip tooltip = new ITooltip();
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(accessor.getBlock());
        tooltip.add(0, tooltip.getElementHelper().text(Component.m_237115_("block." + id.m_135827_() + "." + id.m_135815_())));
        for (IWailaCommonRegistration.Registered<IBlockComponentProvider> r : blockComponents) {
            if (r.blockClass().isInstance(accessor.getBlock())) r.provider().appendTooltip(tooltip, accessor, config);
        }
        return tooltip;
    }
}
