/*
 * Extends the tridot armor builder with a public namespace string, kept beside the name that is
 * passed up to the parent constructor.
 */
package pelsatec.enums.armor;

import net.minecraft.world.item.ArmorMaterial;

import pro.komaru.tridot.common.registry.item.builders.AbstractArmorBuilder;

public abstract class AbstractDivineArmorBuilder<T extends ArmorMaterial> extends AbstractArmorBuilder<T> {
    public String namespace;
    public AbstractDivineArmorBuilder(String namespace, String name) {
        super(name);
        this.namespace = namespace;
    }
}
