// Stand-in for Minecraft's ArmorItem (not the real game): a material worn in one armor slot.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    protected final ArmorMaterial f_40379_;
    protected final Type f_265916_;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
    }

    public ArmorMaterial m_40401_() {
        return f_40379_;
    }

    public EquipmentSlot m_40402_() {
        return f_265916_.m_266308_();
    }

    public int m_40404_() {
        return f_40379_.m_7366_(f_265916_);
    }

    public float m_40405_() {
        return f_40379_.m_6651_();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != m_40402_()) return super.m_7167_(slot);
        UUID id = UUID.nameUUIDFromBytes(("armor_" + f_265916_).getBytes());
        // Adds knockback resistance even when the material gives zero, whereas the game's
        // ArmorItem adds that modifier only when it is above zero; the ids here come from hashing
        // the type name, not from the game's fixed per-type UUIDs.
        return ImmutableMultimap.of(
                Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", m_40404_(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", m_40405_(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", f_40379_.m_6649_(), AttributeModifier.Operation.ADDITION));
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() {
            return slot;
        }
    }
}
