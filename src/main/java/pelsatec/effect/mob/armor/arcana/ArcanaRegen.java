/*
 * Armor effect that raises ARCANA_REGEN through one MULTIPLY_TOTAL modifier of 0.5, so at base
 * level the final value is scaled by 1.5.
 */
package pelsatec.effect.mob.armor.arcana;

import pelsatec.effect.mob.armor.ArmorEffect;
import pelsatec.registries.AttributesRegistry;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class ArcanaRegen extends ArmorEffect {
    public ArcanaRegen() {
        super(0xA7B670);

        m_19472_(AttributesRegistry.ARCANA_REGEN.get(), "ef24e3d7-edbe-4a20-92c8-5c56c0fc3bab", 0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
