package pelsatec.entities.boss;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation that uses CustomWalkNodeEvaluator both for the constructor-built path finder and for
 * any path finder created later.
 */
class CustomPathNavigation extends PathNavigation {
    public CustomPathNavigation(Mob pMob, Level pLevel) {
        super(pMob, pLevel);

        // The flags go on the evaluator m_5532_ made for the path finder during super.
        this.f_26508_.m_77351_(true);
        this.f_26508_.m_77355_(true);
        this.f_26508_.m_77358_(true);
    }

    @Override
    protected PathFinder m_5532_(int pMaxVisitedNodes) {
        // This can run from the superclass constructor before the body above assigns f_26508_,
        // hence the null check.
        if (this.f_26508_ == null) {
            this.f_26508_ = new CustomWalkNodeEvaluator();
        }

        return new PathFinder(this.f_26508_, pMaxVisitedNodes);
    }

    @NotNull
    @Override
    protected Vec3 m_7475_() {
        return this.f_26494_.m_20182_();
    }

    @Override
    protected boolean m_7632_() {
        return this.f_26494_.m_20096_();
    }
}
