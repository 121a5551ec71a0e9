/*
 * Configures a monster on top of JMonsterEntity. m_8099_ registers vanilla goals into f_21345_ and
 * adds a HurtByTargetGoal to f_21346_. createAttributes supplies five base attribute values, and
 * controller attaches one GeckoLib controller whose clip never changes with movement or combat.
 */
package pelsatec.entities.euca;

import pelsatec.entities.base.JMonsterEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class Dynaster extends JMonsterEntity {

	public Dynaster(EntityType<? extends Monster> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}


	@Override
	protected void m_8099_()
	{
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
		// No attack goal is in this list, so a target picked up through HurtByTargetGoal is only
		// approached, at speed factor 0.9, while it is within 32.
		this.f_21345_.m_25352_(1, new MoveTowardsTargetGoal(this, 0.9, 32.0F));
		this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));

	}


	public static AttributeSupplier createAttributes()
	{
		// Starts from Monster.m_33035_()'s builder; each m_22268_ overrides one attribute before
		// m_22265_ produces the returned supplier.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 150.0D)
				.m_22268_(Attributes.f_22281_, 64.0D)
				.m_22268_(Attributes.f_22278_, 0.0D)
				.m_22268_(Attributes.f_22277_, 64.0D)
				.m_22268_(Attributes.f_22279_, 0.4D).m_22265_();
	}

	private final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.dynaster.idle");

	@Override
	protected void controller(AnimatableManager.ControllerRegistrar controllers) {
		// The 5 is GeckoLib's transition length in ticks. The lambda always returns IDLE, so the
		// same looping clip plays at all times.
		controllers.add(new AnimationController<>(this, "controller", 5, state ->
				state.setAndContinue(IDLE)
		));
	}

}
