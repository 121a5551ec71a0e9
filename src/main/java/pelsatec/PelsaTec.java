/*
 * Mod entry point. The constructor runs once with the mod event bus and hands that bus to each
 * deferred registry. It then sets up the packet handler, adds the skin provider, and subscribes
 * the ModEvents handlers. MODID names the mod wherever an id is built, such as the arcana
 * capability key. proxy is one shared Proxy for code that needs the client level.
 */
package pelsatec;

import pelsatec.events.ModEvents;
import pelsatec.items.skins.SkinsRegistry;
import pelsatec.packet.PelsaTecPacketHandler;
import pelsatec.registries.AttributesRegistry;
import pelsatec.registries.BlockEntityRegistry;
import pelsatec.registries.BlockRegistry;
import pelsatec.registries.EntityRegistry;
import pelsatec.registries.ItemRegistry;
import pelsatec.registries.MobEffectRegistry;
import pelsatec.registries.ParticleRegistry;
import pelsatec.registries.ProfessionRegistry;
import pelsatec.registries.SoundRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pro.komaru.tridot.common.registry.item.skins.SkinRegistryManager;

@Mod(PelsaTec.MODID)
public class PelsaTec {
    public static final String MODID = "pelsatec";
    /**
     * One logger shared by the whole mod, named after MODID so its lines carry the mod id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
    public static final Proxy proxy = new Proxy();

    public PelsaTec(IEventBus modEventBus) {
        ItemRegistry.register(modEventBus);
        BlockRegistry.register(modEventBus);
        BlockEntityRegistry.register(modEventBus);
        EntityRegistry.register(modEventBus);
        MobEffectRegistry.register(modEventBus);
        SoundRegistry.register(modEventBus);
        ParticleRegistry.register(modEventBus);
        AttributesRegistry.register(modEventBus);
        ProfessionRegistry.register(modEventBus);
        PelsaTecPacketHandler.register();
        SkinRegistryManager.addProvider(new SkinsRegistry());
        // The two ModEvents registrations go to different buses: the nested ModBus class takes
        // mod-lifecycle events (capability and attribute registration), and the outer class takes
        // game events (ticks, deaths, hurts, falls).
        modEventBus.register(ModEvents.ModBus.class);
        MinecraftForge.EVENT_BUS.register(ModEvents.class);
    }

    /**
     * Only the client's own level is asked for, and only by client-side packet handlers.
     */
    public static class Proxy {
        public Level getWorld() {
            return Minecraft.m_91087_().f_91073_;
        }
    }
}
