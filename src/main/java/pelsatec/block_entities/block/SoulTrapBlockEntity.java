/*
 * Runs a four-wave mob fight around a block position. summonWave spawns the mobs for the current
 * wave, records them in currentWaveMobs and resets umbral blocks and keypads within 12 blocks of
 * pos. onMobDeath removes a dead mob, and once the set is empty with no boss pending it calls
 * incrementWave, which spawns the next wave up to wave 4. After wave 4 clears, wave goes back to
 * 1. Progress depends on every tracked mob's death being passed to onMobDeath, and wave 1 only
 * starts through an outside call to summonWave.
 */
package pelsatec.block_entities.block;

import com.idark.valoria.registries.BlockRegistry;
import com.idark.valoria.registries.EntityTypeRegistry;
import com.idark.valoria.registries.block.types.UmbralBlock;
import com.idark.valoria.registries.block.types.UmbralKeyPadBlock;
import com.idark.valoria.registries.entity.living.DraugrEntity;

import pelsatec.entities.boss.EntityPossessedVikingArmor;
import pelsatec.entities.valoria.EntityTaintedKnight;
import pelsatec.registries.BlockEntityRegistry;
import pelsatec.registries.EntityRegistry;
import pelsatec.scheduling.AoAScheduler;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SoulTrapBlockEntity extends BlockEntity {
	/**
	 * Holds 1 to 4 while the fight runs; it is briefly 5 after the last wave clears, until
	 * onMobDeath sets it back to 1.
	 */
	private int wave = 1;
	/**
	 * Living mobs of the current wave; the wave advances when this set becomes empty. The field is
	 * public, so other code can change it.
	 */
	public final Set<Mob> currentWaveMobs = new HashSet<>();
	/**
	 * True from the start of wave 4 until its boss joins, so wave 4 cannot end without the boss.
	 */
	private boolean bossPending;
	
	public SoulTrapBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityRegistry.SOUL_TRAP.get(), pos, state);
	}
	
	/**
	 * Mob counts per wave: wave 1 has 3 knights, wave 2 has 5 knights, wave 3 has 3 knights and 5
	 * draugrs, and wave 4 has 3 knights, 1 draugr and the boss. The umbral reset reads and writes
	 * this entity's own level, not the world parameter.
	 */
	public void summonWave(ServerLevel world, BlockPos pos, Random random) {
		int knightCount = 3;
		int draugrCount = 0;
		int radius = 12;
		
		if (wave == 2) {
			knightCount = 5;
		} else if (wave == 3) {
			knightCount = 3;
			draugrCount = 5;
		} else if (wave == 4) {
			// The boss spawns 5 seconds later, handed from the scheduler to the server thread, so it
			// joins currentWaveMobs after the rest of wave 4.
			bossPending = true;
			AoAScheduler.scheduleAsyncTask(() -> world.m_7654_().execute(() -> summonBoss(world, pos)), 5, TimeUnit.SECONDS);
			knightCount = 3;
			draugrCount = 1;
		}
		
		summonKnights(world, pos, random, knightCount);
		if (draugrCount > 0) {
			summonDraugrs(world, pos, random, draugrCount);
		}
		// Reset nearby umbral blocks and keypads
		for (BlockPos searchPos : BlockPos.m_121940_(pos.m_7918_(-radius, -radius, -radius), pos.m_7918_(radius, radius, radius))) {
			BlockState blockState = m_58904_().m_8055_(searchPos);
			if (blockState.m_60713_(BlockRegistry.umbralBlock.get())) {
				// Umbral blocks get ACTIVE and RETURN cleared. Keypads also get KEY_CLICKED
				// cleared, so the puzzle starts over with every wave.
				m_58904_().m_7731_(searchPos, blockState.m_61124_(UmbralBlock.ACTIVE, false).m_61124_(UmbralBlock.RETURN, false), Block.UPDATE_ALL);
			} else {
				if (blockState.m_60713_(BlockRegistry.umbralKeypad.get())) {
					m_58904_().m_7731_(searchPos, blockState.m_61124_(UmbralKeyPadBlock.ACTIVE, false).m_61124_(UmbralKeyPadBlock.KEY_CLICKED, false).m_61124_(UmbralKeyPadBlock.RETURN, false), Block.UPDATE_ALL);
				}
			}
		}
	}
	
	/**
	 * Each knight is tagged "wave_mob" and added to the set before it enters the world.
	 */
	private void summonKnights(ServerLevel world, BlockPos pos, Random random, int count) {
		for (int i = 0; i < count; i++) {
			Vec3 spawnPos = getRandomPositionAround(pos, random);
			EntityTaintedKnight knight = new EntityTaintedKnight(EntityRegistry.TAINTED_KNIGHT.get(), world);
			knight.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0F, 0.0F);
			knight.m_20049_("wave_mob");
			currentWaveMobs.add(knight);
			world.m_7967_(knight);
		}
	}
	
	private void summonDraugrs(ServerLevel world, BlockPos pos, Random random, int count) {
		for (int i = 0; i < count; i++) {
			Vec3 spawnPos = getRandomPositionAround(pos, random);
			DraugrEntity draugr = new DraugrEntity(EntityTypeRegistry.DRAUGR.get(), world);
			draugr.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0F, 0.0F);
			// Raises one attribute by 32 over its current value and fixes another at 325, with the
			// mob's matching value also set to 325.
			draugr.m_21051_(Attributes.f_22281_).m_22100_(draugr.m_21172_(Attributes.f_22281_) + 32.0);
			draugr.m_21051_(Attributes.f_22276_).m_22100_(325.0);
			draugr.m_21153_(325.0F);
			draugr.m_20049_("wave_mob");
			currentWaveMobs.add(draugr);
			world.m_7967_(draugr);
		}
	}
	
	/**
	 * The boss is placed at the block's corner coordinates, one block up, not at a random offset.
	 * It joins the set and bossPending clears before it is added to the world.
	 */
	private void summonBoss(ServerLevel world, BlockPos pos) {
		EntityPossessedVikingArmor boss = new EntityPossessedVikingArmor(EntityRegistry.POSSESSED_VIKING_ARMOR.get(), world);
		boss.m_7678_(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_(), 0.0F, 0.0F);
		boss.m_20049_("wave_mob");
		currentWaveMobs.add(boss);
		bossPending = false;
		world.m_7967_(boss);
	}
	
	/**
	 * The X and Z offsets fall in [-2, 2) and Y is always 1 above pos. For example, nextDouble
	 * 0.75 gives (1.5 − 1) × 2 = 1.0.
	 */
	private Vec3 getRandomPositionAround(BlockPos pos, Random random) {
		double offsetX = (random.nextDouble() * 2.0 - 1.0) * 2.0;
		double offsetY = 1.0;
		double offsetZ = (random.nextDouble() * 2.0 - 1.0) * 2.0;
		return new Vec3(pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ);
	}
	
	/**
	 * Going from wave 4 to 5 spawns nothing; onMobDeath then resets the counter.
	 */
	public void incrementWave() {
		wave++;
		if (wave <= 4) {
			summonWave((ServerLevel)f_58857_, f_58858_, new Random());
		}
	}
	
	public void onMobDeath(Mob mob) {
		currentWaveMobs.remove(mob);
		
		// Worked case: the last wave-4 mob dies with the boss already spawned and killed, so
		// incrementWave moves wave to 5 with no spawn, and the check below sets it to 1. If the
		// boss is still pending, nothing advances.
		if (currentWaveMobs.isEmpty() && !bossPending) {
			incrementWave();
		}
		// Once the last mob of wave 4 dies, the wave resets to 1 so the trap can run again.
		if (currentWaveMobs.isEmpty() && wave > 4) {
			wave = 1;
		}
	}
}
