/*
 * Checks two block behaviours. A portal frame drops itself on player destroy only when its
 * CAN_SUMMON state is true. A private core cancels break and place events near it, but only in the
 * Valoria dimension. Events go through the Forge event bus, and the boolean from post tells
 * whether a handler cancelled them.
 */
package pelsatec.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.idark.valoria.registries.level.LevelGen;
import forgehost.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.blocks.base.*;
import pelsatec.registries.BlockRegistry;

class BlocksTest {
    @Test
    void portalFrame_placedUnsummonable_dropsOnlyWhenCanSummon() {
        ServerPlayer player = Fixture.player();
        Level level = player.m_9236_();
        Block frame = BlockRegistry.valoriaPortalFrame.get();
        // The state built from an empty placement context starts with CAN_SUMMON false.
        BlockState placed = frame.m_5573_(new BlockPlaceContext());
        assertFalse(placed.m_61143_(BlockModPortalBase.CAN_SUMMON));
        BlockPos pos = new BlockPos(1, 0, 1);
        level.m_46597_(pos, placed);
        // Destroying the unsummonable state adds nothing to the test level's drops list.
        frame.m_6240_(level, player, pos, placed, level.m_7702_(pos), ItemStack.f_41583_);
        assertTrue(level.drops.isEmpty());
        BlockState ready = placed.m_61124_(BlockModPortalBase.CAN_SUMMON, true);
        frame.m_6240_(level, player, pos, ready, level.m_7702_(pos), ItemStack.f_41583_);
        // List equality checks that there is exactly one drop and that it is the ready state
        // itself.
        assertEquals(java.util.List.of(ready), level.drops);
    }

    @Test
    void privateCore_inValoria_cancelsBreakAndPlaceWithinRadius() {
        ServerLevel valoria = new ServerLevel(LevelGen.VALORIA_KEY);
        ServerPlayer player = Host.addPlayer(valoria, "CoreTester");
        BlockState core = BlockRegistry.privateCore.get().m_49966_();
        BlockPos pos = new BlockPos(0, 10, 0);
        // Core of radius 3 at (0,10,0). Offset (2,2,1) is at distance sqrt(4+4+1)=3 and is
        // protected, while (2,2,2) at sqrt(12)≈3.46 is not, which matches a distance check; a cube
        // test would protect both.
        valoria.m_46597_(pos, core.m_61124_(BlockModPrivateCore.RADIUS, 3));
        BlockState redstone = Blocks.f_50330_.m_49966_();
        assertTrue(breakCancelled(valoria, pos.m_7918_(2, 2, 1), player));
        assertFalse(breakCancelled(valoria, pos.m_7918_(2, 2, 2), player));
        assertTrue(placeCancelled(valoria, pos.m_7918_(1, 0, 0), redstone, player));
        // Placing the block held in redstone next to the core is cancelled but placing another
        // core there is not, so core blocks pass the place check.
        assertFalse(placeCancelled(valoria, pos.m_7918_(1, 0, 0), core, player));

        // With radius 0, a block one step away is no longer protected.
        valoria.m_46597_(pos, core.m_61124_(BlockModPrivateCore.RADIUS, 0));
        assertFalse(breakCancelled(valoria, pos.m_7918_(1, 0, 0), player));

        // The same radius-3 core in the fixture player's level cancels neither event, so
        // protection depends on the level being Valoria.
        ServerPlayer overworld = Fixture.player();
        overworld.m_9236_().m_46597_(pos, core.m_61124_(BlockModPrivateCore.RADIUS, 3));
        assertFalse(breakCancelled(overworld.m_9236_(), pos.m_7918_(1, 0, 0), overworld));
        assertFalse(placeCancelled(overworld.m_9236_(), pos.m_7918_(1, 0, 0), redstone, overworld));
    }

    private static boolean breakCancelled(Level level, BlockPos pos, ServerPlayer player) {
        // post returns true when some handler cancelled the event.
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
    }

    private static boolean placeCancelled(Level level, BlockPos pos, BlockState state, ServerPlayer player) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player));
    }
}
