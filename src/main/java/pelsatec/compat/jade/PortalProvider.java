/*
 * Builds the Jade tooltip for portal blocks, listing the quests the portal's dimension requires,
 * each marked done or not for the viewing player's team. appendTooltip walks a chain: block to
 * dimension key via PortalAccessManager, dimension to hex quest ids, then the quest file, the
 * player's team data and each quest's completion. appendServerData adds nothing, so the lines come
 * only from quest data reachable on the client. Both hooks are registered in ModPlugin under the
 * same uid.
 */
package pelsatec.compat.jade;

import dev.ftb.mods.ftbquests.api.FTBQuestsAPI;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.TeamData;

import pelsatec.PelsaTec;
import pelsatec.util.PortalAccessManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElementHelper;

public enum PortalProvider implements IBlockComponentProvider, IServerDataProvider<BlockAccessor>{
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config){
        Block   block  = accessor.getBlock();
        Player player = accessor.getPlayer();
        IElementHelper helper = tooltip.getElementHelper();
        // Without the Screen check passing, only a one-line prompt naming SHIFT is added and no
        // quest data is looked up.
        if(!Screen.m_96638_()){
            tooltip.add(1, helper.text(Component.m_237113_("Нажмите SHIFT для просмотра квестов")));
            return;
        }
        ResourceKey<Level> dimensionKey = PortalAccessManager.getDimensionForBlock(block);
        // Each link in the chain returns early on null or empty, so a block with no mapped
        // dimension or requirements shows no quest lines and logs nothing.
        if(dimensionKey == null) return;
        List<String> questHexIds = PortalAccessManager.DIMENSION_QUEST_REQUIREMENTS.get(dimensionKey);
        if(questHexIds == null || questHexIds.isEmpty()) return;
        BaseQuestFile questFile = FTBQuestsAPI.api().getQuestFile(true);
        if(questFile == null) return;
        // Team data is looked up by the player's UUID; null means no lines at all, not a list of
        // unfinished quests.
        TeamData teamData = questFile.getNullableTeamData(player.m_20148_());
        if(teamData == null) return;
        // Added at the same index, so iterate backwards to keep the configured order
        for (int i = questHexIds.size() - 1; i >= 0; i--) {
            String hexId = questHexIds.get(i);
            long questId;
            try{
                // Ids are read as unsigned hex, so "FFFFFFFFFFFFFFFF" parses to -1 instead of
                // throwing; ids that fail to parse are logged and skipped, and the rest still
                // show.
                questId = Long.parseUnsignedLong(hexId, 16);
            } catch(NumberFormatException e){
                PelsaTec.LOGGER.error(e.getMessage(), e);
                continue;
            }
            QuestObject quest = questFile.get(questId);
            // Ids that parse but match no object in the quest file are skipped without logging.
            if(quest == null) continue;
            boolean completed = teamData.isCompleted(quest);
            MutableComponent prefix = Component.m_237113_(completed ? "✔ " : "✘ ");
            MutableComponent questTitle = prefix.m_7220_(quest.getTitle());
            // The colour goes on the combined line, so the mark and the title share green for done
            // or red for not done.
            questTitle.m_130940_(completed ? ChatFormatting.GREEN : ChatFormatting.RED);
            tooltip.add(1, helper.text(questTitle));
        }
    }

    @Override
    public ResourceLocation getUid(){
        return ModPlugin.PORTAL;
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, BlockAccessor blockAccessor){

    }
}
