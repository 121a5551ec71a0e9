// Stand-in for Minecraft's AttributeSupplier (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    final Map<Attribute, Double> instances;

    AttributeSupplier(Map<Attribute, Double> instances) {
        this.instances = Map.copyOf(instances);
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder(AttributeSupplier supplier) {
            values.putAll(supplier.instances);
        }

        public Builder m_22266_(Attribute attribute) {
            values.put(attribute, attribute.m_22082_());
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /**
         * The builder stays usable after this, unlike Minecraft, which then rejects further adds.
         */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(values);
        }
    }
}
