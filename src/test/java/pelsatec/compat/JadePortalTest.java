/*
 * Checks the Jade tooltip that the mod's plugin adds to portal frames: it lists the quests a
 * portal needs and marks each as done or not for the viewer's team. The test fills the quest file
 * with titled quest objects and a team that has completed one quest, toggles the shift flag, and
 * edits PortalAccessManager's shared requirement map. The finally block restores the flag, the map
 * entry and the team data so other tests see the originals.
 */
package pelsatec.compat;

import static org.junit.jupiter.api.Assertions.*;

import dev.ftb.mods.ftbquests.api.FTBQuestsAPI;
import dev.ftb.mods.ftbquests.quest.*;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.compat.jade.ModPlugin;
import pelsatec.registries.BlockRegistry;
import pelsatec.util.PortalAccessManager;
import snownee.jade.api.*;
import snownee.jade.api.ui.IElement;

class JadePortalTest {
    /**
     * Quest ids; each quest's title is "Q" plus Long.toHexString of its id, so letters come out
     * lowercase and a leading zero is dropped, as in EDEN_A's expected title.
     */
    private static final long VALORIA = 0x1F2E3D4C5B6A7980L, EDEN_A = 0x0A1B2C3D4E5F6071L, EDEN_B = 0x2B3C4D5E6F708192L;

    @Test
    void portalTooltipListsRequiredQuestsForViewersTeam() {
        IWailaClientRegistration jade = new IWailaClientRegistration();
        new ModPlugin().registerClient(jade);
        ServerPlayer player = Fixture.player();
        BaseQuestFile file = FTBQuestsAPI.api().getQuestFile(true);
        for (long id : new long[] {VALORIA, EDEN_A, EDEN_B}) file.objects.put(id, new QuestObject(id, Component.m_237113_("Q" + Long.toHexString(id))));
        TeamData team = new TeamData();
        team.completed.add(EDEN_A);
        Block eden = BlockRegistry.edenPortalFrame.get();
        var edenKey = PortalAccessManager.getDimensionForBlock(eden);
        var edenQuests = PortalAccessManager.DIMENSION_QUEST_REQUIREMENTS.get(edenKey);
        try {
            // Without shift, a single hint line stands in for the list.
            assertEquals(List.of("Нажмите SHIFT для просмотра квестов"), lines(jade, eden, player));
            Screen.shiftDown = true;
            // With shift down but no team data for the player, no lines are listed.
            assertEquals(List.of(), lines(jade, eden, player));
            file.teamData.put(player.m_20148_(), team);
            // Eden needs two quests, listed in order; the completed one gets a check mark and the
            // other a cross.
            assertEquals(List.of("✔ Qa1b2c3d4e5f6071", "✘ Q2b3c4d5e6f708192"), lines(jade, eden, player));
            assertEquals(List.of("✘ Q1f2e3d4c5b6a7980"), lines(jade, BlockRegistry.valoriaPortalFrame.get(), player));
            file.objects.remove(EDEN_A);
            // Requirements are stored as hex strings; the tooltip skips "not-hex" and the id whose
            // quest object was removed, leaving one line.
            PortalAccessManager.DIMENSION_QUEST_REQUIREMENTS.put(edenKey, List.of("2B3C4D5E6F708192", "not-hex", "0A1B2C3D4E5F6071"));
            assertEquals(List.of("✘ Q2b3c4d5e6f708192"), lines(jade, eden, player));
        } finally {
            Screen.shiftDown = false;
            PortalAccessManager.DIMENSION_QUEST_REQUIREMENTS.put(edenKey, edenQuests);
            file.teamData.remove(player.m_20148_());
        }
    }

    private static List<String> lines(IWailaClientRegistration jade, Block block, ServerPlayer player) {
        List<IElement> lines = jade.tooltipFor(new BlockAccessor(block, player), null).lines;
        // Drops the first tooltip element and returns the text of the rest.
        return lines.subList(1, lines.size()).stream().map(e -> e.text().getString()).toList();
    }
}
