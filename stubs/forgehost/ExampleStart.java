// Stand-in for starting the game with the mod (not the real launcher): boots the host and prints what loaded.
// Run: java -Djava.system.class.loader=forgehost.MixinClassLoader -cp <classes>:<deps> forgehost.ExampleStart
package forgehost;

import java.util.List;


import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class ExampleStart {
    public static void main(String[] args) {
        Host host = Host.boot();
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            System.out.println(registry.getRegistryKey().m_135782_() + ": " + registry.getValues().size());
        }
        System.out.println("capabilities: " + host.capabilities);
        System.out.println("bus subscribers: " + host.subscribers);
        System.out.println("player arcana_max: " + host.player.m_21133_(pelsatec.registries.AttributesRegistry.ARCANA_MAX.get()));
        for (int i = 0; i < 20; i++) {
            host.tick();
        }
        System.out.println("ticks run: " + host.level.m_46467_());
        Host.loadMixinTargets();
        MixinClassLoader.APPLIED.forEach((target, mixins) -> System.out.println("mixed " + target + " <- " + mixins));
        System.out.println("mixins applied: " + MixinClassLoader.APPLIED.values().stream().mapToInt(List::size).sum());
    }
}
