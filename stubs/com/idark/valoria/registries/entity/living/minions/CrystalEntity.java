// Stand-in for Valoria's CrystalEntity (not the real mod): a crystal minion that shoots spells in its variant's colour.
package com.idark.valoria.registries.entity.living.minions;

import com.idark.valoria.registries.entity.projectile.SpellProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

import pro.komaru.tridot.util.Col;

public class CrystalEntity extends Monster implements RangedAttackMob {
    private Variant variant = Variant.FIRE;

    public CrystalEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22281_, 4);
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    /** Shoots one spell straight at the target. */
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        SpellProjectile spell = new SpellProjectile(m_9236_(), this, 8);
        spell.setColor(variant.getColor());
        spell.m_6686_(target.m_20185_() - m_20185_(), target.m_20227_(0.5) - spell.m_20186_(), target.m_20189_() - m_20189_(), 1.2F, 10);
        m_9236_().m_7967_(spell);
    }

    public enum Variant {
        POISON(new Col(90, 200, 60)), ICE(new Col(120, 200, 255)), FIRE(new Col(255, 120, 30));

        private final Col color;

        Variant(Col color) {
            this.color = color;
        }

        public Col getColor() {
            return color;
        }
    }
}
