/*
 * Tests trap items that wall their user in with one block type. TrapSavedData remembers the
 * replaced blocks so they return when a trap expires, including after a level restart. The use
 * helper puts a trap in hand and activates it, tick advances the level with Host.tick, and restart
 * builds a new ServerLevel over the old level's saved files at a chosen game time. Overlapping
 * traps keep shared wall blocks until the last of them expires. DataBlock stores one int under "v"
 * to show that block-entity data comes back on restore.
 */
package pelsatec.gear;

import static org.junit.jupiter.api.Assertions.*;

import forgehost.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.items.base.trap.TrapSavedData;
import pelsatec.registries.ItemRegistry;
import pelsatec.registries.MobEffectRegistry;

class TrapTest {
    private static final BlockState WALL = Blocks.f_50752_.m_49966_();
    private static final BlockState REDSTONE = Blocks.f_50330_.m_49966_();
    private static final BlockPos FLOOR = new BlockPos(0, -1, 0);

    @Test
    void trapWallsInTheUserChainsOthersNearAndRestoresAtExpiry() {
        ServerPlayer player = Fixture.player();
        ServerLevel level = (ServerLevel) player.m_9236_();
        ServerPlayer near = Host.addPlayer(level, "Near");
        ServerPlayer far = Host.addPlayer(level, "Far");
        far.m_6034_(20, 0, 0);
        // Puts a redstone block under the user at FLOOR, using flag 3.
        level.m_7731_(FLOOR, REDSTONE, 3);
        ItemStack stack = use(player, ItemRegistry.small_trap.get());
        // The stack is used up, and the cooldown also covers large_trap, so both trap sizes share
        // it.
        assertTrue(stack.m_41619_());
        assertTrue(player.m_36335_().m_41519_(ItemRegistry.large_trap.get()));
        // The wall replaces the floor and appears at (2, 1, −1) and (0, 3, 0). Meanwhile (1, 1, 1)
        // and (3, 1, 0) pass m_46859_.
        assertSame(WALL, level.m_8055_(FLOOR));
        assertSame(WALL, level.m_8055_(new BlockPos(2, 1, -1)));
        assertSame(WALL, level.m_8055_(new BlockPos(0, 3, 0)));
        assertTrue(level.m_46859_(new BlockPos(1, 1, 1)) && level.m_46859_(new BlockPos(3, 1, 0)));
        // The nearby player gets chained for 100 and blindness with amplifier 1. The far player at
        // x=20 and the user get nothing.
        assertEquals(100, near.m_21124_(MobEffectRegistry.CHAINED.get()).m_19557_());
        assertEquals(1, near.m_21124_(MobEffects.f_19610_).m_19564_());
        assertNull(far.m_21124_(MobEffectRegistry.CHAINED.get()));
        assertNull(player.m_21124_(MobEffectRegistry.CHAINED.get()));
        // The small trap restores the redstone on exactly tick 600 and not before.
        tick(level, 599);
        assertSame(WALL, level.m_8055_(FLOOR));
        tick(level, 1);
        assertSame(REDSTONE, level.m_8055_(FLOOR));
    }

    @Test
    void overlappingTrapsStackAndTheLastBringsBackBlockEntityData() {
        ServerPlayer first = Fixture.player();
        ServerLevel level = (ServerLevel) first.m_9236_();
        Block block = new DataBlock();
        level.m_7731_(FLOOR, block.m_49966_(), 3);
        CompoundTag data = new CompoundTag();
        data.m_128405_("v", 7);
        // Loads v=7 into the block entity. After the trap is placed, FLOOR has no block entity.
        level.m_7702_(FLOOR).m_142466_(data);
        use(first, ItemRegistry.small_trap.get());
        assertNull(level.m_7702_(FLOOR));
        // The second trap starts at tick 100 from x=1.5, overlapping the first.
        tick(level, 100);
        ServerPlayer second = Host.addPlayer(level, "Second");
        second.m_6034_(1.5, 0, 0.5);
        use(second, ItemRegistry.small_trap.get());
        // At tick 600 the first trap expires and (−2, 1, 0) clears. The wall cells the second trap
        // shares, (−1, 1, 0) and FLOOR, stay in place.
        tick(level, 500);
        assertTrue(level.m_46859_(new BlockPos(-2, 1, 0)));
        assertSame(WALL, level.m_8055_(new BlockPos(-1, 1, 0)));
        assertSame(WALL, level.m_8055_(FLOOR));
        // At tick 700 the second trap expires and returns DataBlock with its saved v=7.
        tick(level, 100);
        assertTrue(level.m_46859_(new BlockPos(-1, 1, 0)));
        assertSame(block, level.m_8055_(FLOOR).m_60734_());
        assertEquals(7, level.m_7702_(FLOOR).m_187480_().m_128451_("v"));
    }

    @Test
    void savedTrapsComeBackAfterARestartAndExpiredOnesRestoreAtLoad() {
        ServerPlayer player = Fixture.player();
        ServerLevel level = (ServerLevel) player.m_9236_();
        level.m_7731_(FLOOR, REDSTONE, 3);
        use(player, ItemRegistry.large_trap.get());
        // Writes the saved data to the files that restart reads.
        level.m_8895_().m_78151_();
        // A restart at game time 899 reloads the large trap, so FLOOR passes m_46859_. One tick
        // later, at 900, the redstone returns.
        ServerLevel running = restart(level, 899);
        assertTrue(running.m_46859_(FLOOR));
        tick(running, 1);
        assertSame(REDSTONE, running.m_8055_(FLOOR));
        // A restart at 900 or later restores the floor during load and leaves no saved traps.
        ServerLevel late = restart(level, 900);
        assertSame(REDSTONE, late.m_8055_(FLOOR));
        assertTrue(TrapSavedData.get(late).getTraps().isEmpty());
    }

    @Test
    void overlappingTrapsKeepSharedWallsAcrossRestartsAndTheLastBringsBackTheOriginal() {
        ServerPlayer first = Fixture.player();
        ServerLevel level = (ServerLevel) first.m_9236_();
        // The redstone at shared lies inside both the small trap and the larger one placed 100
        // ticks later from x=4.5.
        BlockPos shared = new BlockPos(2, -1, 0);
        level.m_7731_(shared, REDSTONE, 3);
        use(first, ItemRegistry.small_trap.get());
        tick(level, 100);
        ServerPlayer second = Host.addPlayer(level, "Other");
        second.m_6034_(4.5, 0, 0.5);
        use(second, ItemRegistry.large_trap.get());
        level.m_8895_().m_78151_();
        // Around time 600, when the small trap expires, the shared block stays wall both after a
        // tick and when loading directly at 600.
        ServerLevel both = restart(level, 599);
        tick(both, 1);
        assertSame(WALL, both.m_8055_(shared));
        assertSame(WALL, restart(level, 600).m_8055_(shared));
        tick(level, 500);
        level.m_8895_().m_78151_();
        // After 500 more ticks and another save, a restart at 600 and 400 further ticks let the
        // large trap expire and bring back the redstone.
        ServerLevel last = restart(level, 600);
        tick(last, 400);
        assertSame(REDSTONE, last.m_8055_(shared));
    }

    /**
     * Builds a new overworld level over the old level's DimensionDataStorage files and sets the
     * game time before Host.load. Load-time restores therefore see that time.
     */
    private static ServerLevel restart(ServerLevel old, long time) {
        ServerLevel level = new ServerLevel(Level.f_46428_, new DimensionDataStorage(old.m_8895_().files));
        level.setGameTime(time);
        Host.load(level);
        return level;
    }

    private static ItemStack use(ServerPlayer player, Item trap) {
        ItemStack stack = Fixture.hold(player, trap);
        trap.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        return stack;
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) Host.tick(level);
    }

    /**
     * A test-only block whose block entity keeps one int.
     */
    private static final class DataBlock extends Block implements EntityBlock {
        DataBlock() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new BlockEntity(null, pos, state) {
                private int value;

                @Override
                protected void m_183515_(CompoundTag tag) {
                    tag.m_128405_("v", value);
                }

                @Override
                public void m_142466_(CompoundTag tag) {
                    value = tag.m_128451_("v");
                }
            };
        }
    }
}
