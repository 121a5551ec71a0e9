/*
 * Exercises three robot entities from EntityRegistry in a level taken from Fixture. It covers the
 * goldbot's attack state, max health and attribute values, hurt and death sounds, GeckoLib
 * animation names, and natural spawn checks by biome. Animation checks go through anim, so each
 * assertion reflects exactly one processing pass of a named controller. The spawn test swaps
 * level.biome between a holder tagged IS_MUSHROOM and an untagged one to drive m_5545_.
 */
package pelsatec.entities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.common.Tags;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.entities.euca.Dynaster;
import pelsatec.entities.euca.Goldbot;
import pelsatec.entities.euca.Silverbot;
import pelsatec.registries.EntityRegistry;
import pelsatec.registries.SoundRegistry;
import software.bernie.geckolib.animatable.GeoEntity;

class RobotsTest {
    static String anim(GeoEntity entity, String controller, boolean moving) {
        var c = entity.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get(controller);
        c.process(moving);
        return c.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    @Test
    void goldbotHitsWithTheAttackFlagThatIsSavedAndClearedOnStop() {
        Level level = Fixture.player().m_9236_();
        Goldbot bot = Fixture.spawn(EntityRegistry.GOLDBOT.get(), level, 0, 0, 0);
        Dynaster target = Fixture.spawn(EntityRegistry.DYNASTER.get(), level, 0, 0, 1);
        assertEquals("animation.goldbot.idle", anim(bot, "controller", false));
        bot.m_6710_(target);
        bot.m_8119_();
        assertTrue(bot.isAttacking());
        // The target spawns 1 block away, so a single m_8119_ call is enough for one hit of 64:
        // 150 − 64 = 86.
        assertEquals(150.0F - 64.0F, target.m_21223_(), 1e-4);
        assertEquals("animation.goldbot.attack", anim(bot, "controller", false));
        assertEquals("animation.goldbot.walk", anim(bot, "controller", true));
        // The attack flag is written by m_7380_ and read by m_7378_ into a fresh goldbot, so the
        // flag survives a save and load.
        CompoundTag tag = new CompoundTag();
        bot.m_7380_(tag);
        Goldbot loaded = EntityRegistry.GOLDBOT.get().m_20615_(level);
        loaded.m_7378_(tag);
        assertTrue(loaded.isAttacking());
        // With the target at 0 health, the next m_8119_ call clears the attack flag.
        target.m_21153_(0.0F);
        bot.m_8119_();
        assertFalse(bot.isAttacking());
    }

    @Test
    void attributesSoundsAnimationsAndNoMushroomSpawns() {
        Level level = Fixture.player().m_9236_();
        Silverbot silver = EntityRegistry.SILVERBOT.get().m_20615_(level);
        Dynaster dynaster = EntityRegistry.DYNASTER.get().m_20615_(level);
        assertEquals(459.0F, EntityRegistry.GOLDBOT.get().m_20615_(level).m_21233_());
        assertEquals(350.0F, silver.m_21233_());
        assertEquals(66.0, silver.m_21133_(Attributes.f_22281_));
        assertEquals(0.4, dynaster.m_21133_(Attributes.f_22279_));
        assertEquals("animation.silverbot.walk", anim(silver, "controller", true));
        assertEquals("animation.dynaster.idle", anim(dynaster, "controller", true));

        // A 10-point hit leaves the silverbot alive, so the last recorded sound is the hurt sound.
        // A 1000-point hit exceeds its 350 health, so the last sound becomes the death sound.
        silver.m_6469_(level.m_269111_().m_269264_(), 10.0F);
        assertEquals(SoundRegistry.ROBOT_HURT.get(), level.sounds.get(level.sounds.size() - 1));
        silver.m_6469_(level.m_269111_().m_269264_(), 1000.0F);
        assertEquals(SoundRegistry.ROBOT_DEATH.get(), level.sounds.get(level.sounds.size() - 1));

        assertTrue(dynaster.m_5545_(level, MobSpawnType.NATURAL));
        level.biome = new Holder.Reference<>(Biomes.f_48202_, new Biome(), Set.of(Tags.Biomes.IS_MUSHROOM));
        assertFalse(dynaster.m_5545_(level, MobSpawnType.NATURAL));
        level.biome = new Holder.Reference<>(Biomes.f_220594_, new Biome(), Set.of());
        assertFalse(silver.m_5545_(level, MobSpawnType.NATURAL));
    }
}
