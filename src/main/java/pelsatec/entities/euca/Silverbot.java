/*
 * Reuses Goldbot's goals and sounds, changing only the base attribute values and the clip names
 * its controller plays.
 */
package pelsatec.entities.euca;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class Silverbot extends Goldbot
{
	public Silverbot(EntityType<? extends Monster> pEntityType, Level pLevel)
	{
		super(pEntityType, pLevel);
	}

	/**
	 * Goldbot's animation fields are private, so these are separate fields; the controller
	 * override below is what puts them to use.
	 */
	private final RawAnimation MOVING = RawAnimation.begin().thenLoop("animation.silverbot.walk");
	private final RawAnimation ATTACK = RawAnimation.begin().thenLoop("animation.silverbot.attack");
	private final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.silverbot.idle");

	/**
	 * A static method hides Goldbot.createAttributes rather than overriding it, so these values
	 * apply only where Silverbot.createAttributes is called explicitly.
	 */
	public static AttributeSupplier createAttributes()
	{
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 350.0)
				.m_22268_(Attributes.f_22281_, 66.0)
				.m_22268_(Attributes.f_22278_, 0.93)
				.m_22268_(Attributes.f_22277_, 64.0)
				.m_22268_(Attributes.f_22279_, 0.291).m_22265_();
	}

	@Override
	protected void controller(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "controller", 5, state -> {
			if (state.isMoving())
				return state.setAndContinue(MOVING);
			if (this.isAttacking()) {
				return state.setAndContinue(ATTACK);
			}

			return state.setAndContinue(IDLE);
		}));
	}
}
