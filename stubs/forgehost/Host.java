// Stand-in for Forge's mod loading (not the real FML): constructs pelsatec with its mod bus, registers its
// bus subscribers, fires the registry, capability, attribute and model events, and makes a world to play in.
// The host plays client and server at once (like single player), so its physical side is CLIENT.
package forgehost;

import java.io.IOException;
import org.spongepowered.asm.mixin.transformer.Config;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import pelsatec.PelsaTec;

import pro.komaru.tridot.client.model.item.ItemSkinModels;

public final class Host {
    private static final Dist DIST = Dist.CLIENT;
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static Host booted;

    public final IEventBus modBus = new EventBus();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final List<Class<?>> capabilities;
    public final Map<ResourceLocation, BakedModel> models = new LinkedHashMap<>();
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Level clientLevel;

    /** A baked model that only knows its id. */
    public record Model(ResourceLocation id) implements BakedModel {
    }

    /** Loads the mod once per JVM and returns the loaded game. */
    public static synchronized Host boot() {
        if (booted == null) {
            booted = new Host();
        }
        return booted;
    }

    private Host() {
        if (!(getClass().getClassLoader() instanceof MixinClassLoader)) {
            throw new IllegalStateException("run with -Djava.system.class.loader=forgehost.MixinClassLoader");
        }
        new PelsaTec(modBus);
        registerSubscribers("pelsatec");
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
        }
        RegisterCapabilitiesEvent caps = new RegisterCapabilitiesEvent();
        modBus.post(caps);
        capabilities = caps.getTypes();
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        attributes.getMap().forEach(DefaultAttributes::put);
        modBus.post(new EntityAttributeModificationEvent());
        // Baked: every item's model and the skin models Tridot collected (it has no mod of its own here).
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            models.put(id, new Model(id));
        }
        for (ResourceLocation id : ItemSkinModels.getModels()) {
            models.put(id, new Model(id));
        }
        modBus.post(new ModelEvent.ModifyBakingResult(models));

        clientLevel = new Level(true, Level.f_46428_) {
        };
        Minecraft.m_91087_().f_91073_ = clientLevel;
        level = new ServerLevel(Level.f_46428_);
        player = addPlayer(level, "Dev");
        load(level);
    }

    /** Registers the static listeners of the mod's @Mod.EventBusSubscriber classes meant for this side. */
    private void registerSubscribers(String modPackage) {
        for (String name : classNames(modPackage)) {
            Class<?> c;
            try {
                c = Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(DIST)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                subscribers.add(c);
            }
        }
    }

    /** Names of the package's classes (in class directories) that carry the subscriber annotation. */
    private static List<String> classNames(String pkg) {
        List<String> names = new ArrayList<>();
        try {
            for (URL root : Collections.list(ClassLoader.getSystemResources(pkg))) {
                if (!root.getProtocol().equals("file")) {
                    continue;
                }
                Path dir = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        String rel = pkg + "/" + dir.relativize(f).toString().replace('\\', '/');
                        if (rel.endsWith(".class") && hasSubscriber(Files.readAllBytes(f))) {
                            names.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static boolean hasSubscriber(byte[] classFile) {
        return new String(classFile, StandardCharsets.ISO_8859_1).contains(SUBSCRIBER);
    }

    /** Classes load lazily: loads every mixin target now, so that all mixins are applied. */
    public static void loadMixinTargets() {
        for (Config config : MixinService.configs) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    Class.forName(target.replace('/', '.'), false, Host.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** A new server player standing in the level, with its capabilities attached. */
    public static ServerPlayer addPlayer(ServerLevel level, String name) {
        ServerPlayer p = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        level.m_7967_(p);
        return p;
    }

    /** Tells the mod the level has loaded (it restores its saved data then). */
    public static void load(ServerLevel level) {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
    }

    /** One server tick of the host's level. */
    public void tick() {
        tick(level);
    }

    /** One tick of a level, after the server's queued tasks, with the level tick events around it. */
    public static void tick(Level level) {
        if (level instanceof ServerLevel server) server.m_7654_().runAllTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
    }
}
