// Stand-in for Minecraft's MobEffect (not the real game): only what pelsatec calls.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;
    String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public void m_19461_(Entity source, Entity indirectSource, LivingEntity entity, int amplifier, double health) {
        m_6742_(entity, amplifier);
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public String m_19481_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
            // An effect missing from the Forge registry gets "effect.unregistered" here, while the
            // game's helper gives a different fallback key.
            if (key == null) return "effect.unregistered";
            descriptionId = "effect." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }

    public Component m_19482_() {
        return Component.m_237115_(m_19481_());
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), m_19481_(), amount, operation));
        return this;
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = map.m_22146_(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = map.m_22146_(attribute);
            if (instance != null) {
                instance.m_22130_(modifier);
                instance.m_22118_(new AttributeModifier(modifier.m_22209_(), m_19481_() + " " + amplifier,
                        modifier.m_22218_() * (amplifier + 1), modifier.m_22217_()));
            }
        });
    }
}
