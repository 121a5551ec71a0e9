package pelsatec.entities.base;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Boss with a boss bar that follows its health. Players see the bar while they track the boss.
 */
public abstract class EntityDivineBoss extends EntityDivineMonster {
    protected final ServerBossEvent bossInfo;

    protected EntityDivineBoss(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        bossInfo = new ServerBossEvent(m_5446_(), getBarColor(), BossEvent.BossBarOverlay.PROGRESS);
    }

    /**
     * Subclasses colour their bar by overriding this; it is read once, when the bar is made.
     */
    public BossEvent.BossBarColor getBarColor() {
        return BossEvent.BossBarColor.PURPLE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) bossInfo.m_142711_(m_21223_() / m_21233_());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        bossInfo.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossInfo.m_6539_(player);
    }
}
