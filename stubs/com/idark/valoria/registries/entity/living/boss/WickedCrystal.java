// Stand-in for Valoria's WickedCrystal boss (not the real mod): two phases, a shard storm and a radial spike attack.
package com.idark.valoria.registries.entity.living.boss;

import com.idark.valoria.registries.entity.projectile.CrystalShard;
import com.idark.valoria.registries.entity.projectile.CrystalSpikes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import pro.komaru.tridot.common.registry.entity.AbstractBoss;

public class WickedCrystal extends AbstractBoss {
    public int phase = 1;

    public WickedCrystal(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 7500).m_22268_(Attributes.f_22281_, 20);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new CrystalStorm());
        f_21345_.m_25352_(2, new RadialAttack());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        checkPhaseTransition();
    }

    /** Phase 2 from half health. */
    public void checkPhaseTransition() {
        if (phase == 1 && m_21223_() <= m_21233_() / 2) phase = 2;
    }

    /** In phase 2, every 200 ticks with a target: eight shards fly out in a ring. */
    public class CrystalStorm extends Goal {
        private int cooldown;

        @Override
        public boolean m_8036_() {
            return phase == 2 && m_5448_() != null && --cooldown <= 0;
        }

        @Override
        public void m_8056_() {
            cooldown = 200;
            if (m_9236_() instanceof ServerLevel server) {
                for (int i = 0; i < 8; i++) summonStormCrystal(server, m_20183_(), i * (float) Math.PI / 4, 1.0);
            }
        }

        public void summonStormCrystal(ServerLevel level, BlockPos pos, float angle, double speed) {
            CrystalShard shard = new CrystalShard(level, WickedCrystal.this, 20D);
            shard.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, 0, 0);
            shard.m_20334_(Math.cos(angle) * speed, 0.2, Math.sin(angle) * speed);
            level.m_7967_(shard);
        }
    }

    /** Every 100 ticks with a target: a ring of twelve spikes three blocks out. */
    public class RadialAttack extends Goal {
        private int cooldown;

        @Override
        public boolean m_8036_() {
            return m_5448_() != null && --cooldown <= 0;
        }

        @Override
        public void m_8056_() {
            cooldown = 100;
            for (int i = 0; i < 12; i++) {
                float angle = i * (float) Math.PI / 6;
                createSpellEntity(m_9236_(), m_20185_() + Math.cos(angle) * 3, m_20189_() + Math.sin(angle) * 3, m_20186_() - 2, m_20186_() + 1, angle, i);
            }
        }

        public void createSpellEntity(Level level, double x, double z, double minY, double maxY, float yRot, int warmupDelay) {
            level.m_7967_(new CrystalSpikes(level, x, minY, z, yRot, warmupDelay, 20F, WickedCrystal.this));
        }
    }
}
