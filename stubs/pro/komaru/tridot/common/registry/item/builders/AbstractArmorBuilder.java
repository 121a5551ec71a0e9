// Stand-in for Tridot's AbstractArmorBuilder (not the real mod): a named armor material builder and its effect records.
package pro.komaru.tridot.common.registry.item.builders;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ArmorMaterial;

public abstract class AbstractArmorBuilder<T extends ArmorMaterial> {
    public final String name;

    public AbstractArmorBuilder(String name) {
        this.name = name;
    }

    public abstract T build();

    /** An effect the full set keeps on its wearer. */
    public record ArmorEffectData(Supplier<MobEffectInstance> instance) {}

    /** An effect the wearer's hits give their target with the chance (0..1). */
    public record HitEffectData(Supplier<MobEffectInstance> instance, float chance) {}
}
