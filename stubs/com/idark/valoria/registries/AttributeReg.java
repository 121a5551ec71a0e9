// Stand-in for Valoria's AttributeReg (not the real mod): the dash distance attribute, made on first get().
package com.idark.valoria.registries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class AttributeReg {
    public static final Supplier<Attribute> DASH_DISTANCE = Suppliers.memoize(() -> new RangedAttribute("attribute.valoria.dash_distance", 0.0, 0.0, 16.0).m_22084_(true));
}
