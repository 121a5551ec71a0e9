// Stand-in for Minecraft's PathNavigation (not the real game): only what pelsatec calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

// Each tick moves the mob by its speed towards the next node of its path.
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected NodeEvaluator f_26508_;
    private final PathFinder pathFinder;
    protected Path f_26496_;
    protected double f_26497_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        // Fixed node budget, unlike Minecraft, which uses follow range times 16.
        this.pathFinder = m_5532_(768);
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    protected abstract Vec3 m_7475_();

    protected abstract boolean m_7632_();

    /**
     * Always true, unlike Minecraft, which returns false when no path is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        Vec3 start = m_7475_();
        f_26496_ = pathFinder.m_77427_(f_26495_, BlockPos.m_274561_(start.f_82479_, start.f_82480_, start.f_82481_), BlockPos.m_274561_(x, y, z));
        f_26497_ = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    public void m_26573_() {
        f_26496_ = null;
    }

    /**
     * Sets the position directly, unlike Minecraft, which steers through the mob's move control.
     */
    public void m_7638_() {
        if (m_26571_()) return;
        Vec3 to = f_26496_.m_77393_().m_82546_(f_26494_.m_20182_());
        double step = f_26497_ * f_26494_.m_21133_(Attributes.f_22279_);
        double length = to.m_82553_();
        if (length <= step) {
            f_26494_.m_6034_(f_26496_.m_77393_().f_82479_, f_26496_.m_77393_().f_82480_, f_26496_.m_77393_().f_82481_);
            f_26496_.m_77374_();
        } else {
            Vec3 next = f_26494_.m_20182_().m_82549_(to.m_82490_(step / length));
            f_26494_.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
            f_26494_.m_146922_((float) (Math.atan2(to.f_82481_, to.f_82479_) * 180.0 / Math.PI) - 90.0F);
        }
    }
}
