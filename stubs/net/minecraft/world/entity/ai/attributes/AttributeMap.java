// Stand-in for Minecraft's AttributeMap (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.instances.forEach((a, base) -> instances.put(a, new AttributeInstance(a, base)));
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        // The message names the attribute by its description id, while the game's names it by its
        // registry id.
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return instance.m_22135_();
    }

    public double m_22185_(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return instance.m_22115_();
    }
}
