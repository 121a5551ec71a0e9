/*
 * Drives the soul trap block through a full run: the trap is used, each wave's mobs are killed,
 * and the test checks that the next wave spawns with the expected mix of tainted knights and
 * draugrs, then a boss, and then that the trap can start again. A wave needs an active umbral
 * block and a clicked keypad at fixed positions, and spawning a wave resets both, so assertWave
 * re-activates them each time. The boss arrives only after real time passes, which is why the test
 * sleeps.
 */
package pelsatec.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.idark.valoria.registries.block.types.*;
import com.idark.valoria.registries.entity.living.DraugrEntity;
import forgehost.Host;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.block_entities.block.SoulTrapBlockEntity;
import pelsatec.entities.boss.EntityPossessedVikingArmor;
import pelsatec.entities.valoria.EntityTaintedKnight;
import pelsatec.registries.BlockRegistry;

class SoulTrapTest {
    /**
     * Fixed positions of the umbral block and keypad, relative to the trap at the origin.
     */
    private static final BlockPos UMBRAL = new BlockPos(5, 0, 5), KEYPAD = new BlockPos(-12, 3, 0);

    @Test
    void runsFourWaves_endingEachWhenItsMobsDie() throws InterruptedException {
        ServerPlayer player = Fixture.player();
        Level level = player.m_9236_();
        BlockPos pos = BlockPos.f_121853_;
        level.m_46597_(pos, BlockRegistry.soulTrap.get().m_49966_());
        SoulTrapBlockEntity trap = (SoulTrapBlockEntity) level.m_7702_(pos);
        activateUmbral(level);
        use(player, pos);
        assertWave(level, trap, 3, 0);
        List<Mob> first = List.copyOf(trap.currentWaveMobs);
        kill(level, first.get(0));
        kill(level, first.get(1));
        // Killing two of the three knights leaves just the third tracked, so dead mobs leave
        // currentWaveMobs at once and the next wave waits while any mob of the current wave is
        // alive.
        assertEquals(List.of(first.get(2)), List.copyOf(trap.currentWaveMobs));

        kill(level, first.get(2));
        // Waves run 3 knights, then 5 knights, then 3 knights with 5 draugrs, then 3 knights with
        // 1 draugr, then the boss.
        assertWave(level, trap, 5, 0);
        killAll(level, trap);
        assertWave(level, trap, 3, 5);
        killAll(level, trap);
        assertWave(level, trap, 3, 1);
        killAll(level, trap);
        // After the fourth wave dies nothing spawns at first; 5.5 seconds of wall-clock time later
        // a single tick spawns the boss, and the list is still empty before that tick.
        Thread.sleep(5500);
        assertTrue(trap.currentWaveMobs.isEmpty());
        Host.tick(level);
        Mob boss = trap.currentWaveMobs.stream().filter(m -> m instanceof EntityPossessedVikingArmor).findFirst().orElseThrow();
        // The boss appears one block above the trap at the origin.
        assertEquals(new Vec3(0, 1, 0), boss.m_20182_());
        kill(level, boss);
        assertTrue(trap.currentWaveMobs.isEmpty());

        // After the boss dies, using the trap again restarts from the first wave.
        use(player, pos);
        assertWave(level, trap, 3, 0);
        killAll(level, trap);
        assertWave(level, trap, 5, 0);
    }

    private static void use(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        // Calls the block's use method directly with a main-hand hit on the top face; the result
        // is not checked.
        BlockRegistry.soulTrap.get().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false));
    }

    private static void activateUmbral(Level level) {
        level.m_46597_(UMBRAL, com.idark.valoria.registries.BlockRegistry.umbralBlock.get().m_49966_().m_61124_(UmbralBlock.ACTIVE, true));
        level.m_46597_(KEYPAD, com.idark.valoria.registries.BlockRegistry.umbralKeypad.get().m_49966_()
                .m_61124_(UmbralKeyPadBlock.KEY_CLICKED, true).m_61124_(UmbralKeyPadBlock.RETURN, true));
    }

    /**
     * Besides counting mob types, checks each mob carries the "wave_mob" tag and is in the level,
     * and that spawning cleared the umbral ACTIVE flag and both keypad flags, then sets them again
     * so the next wave can start.
     */
    private static void assertWave(Level level, SoulTrapBlockEntity trap, int knights, int draugrs) {
        assertEquals(knights, trap.currentWaveMobs.stream().filter(m -> m instanceof EntityTaintedKnight).count());
        assertEquals(draugrs, trap.currentWaveMobs.stream().filter(m -> m instanceof DraugrEntity).count());
        for (Mob mob : trap.currentWaveMobs) assertTrue(mob.m_19880_().contains("wave_mob") && level.entities().contains(mob));
        BlockState umbral = level.m_8055_(UMBRAL), keypad = level.m_8055_(KEYPAD);
        assertFalse(umbral.m_61143_(UmbralBlock.ACTIVE));
        assertFalse(keypad.m_61143_(UmbralKeyPadBlock.KEY_CLICKED) || keypad.m_61143_(UmbralKeyPadBlock.RETURN));
        activateUmbral(level);
    }

    private static void killAll(Level level, SoulTrapBlockEntity trap) {
        // Iterates a copy because each kill removes the mob from currentWaveMobs.
        for (Mob mob : List.copyOf(trap.currentWaveMobs)) kill(level, mob);
    }

    private static void kill(Level level, Mob mob) {
        // Float.MAX_VALUE damage from a generic source makes the kill certain; both the hurt
        // result and the death check must be true.
        assertTrue(mob.m_6469_(level.m_269111_().m_269264_(), Float.MAX_VALUE));
        assertTrue(mob.m_21224_());
    }
}
