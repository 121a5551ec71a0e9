// Stand-in for FTB Quests' BaseQuestFile (not the real mod): quests by id and team data by player.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BaseQuestFile {
    public final Map<Long, QuestObject> objects = new HashMap<>();
    public final Map<UUID, TeamData> teamData = new HashMap<>();

    public QuestObject get(long id) {
        return objects.get(id);
    }

    public TeamData getNullableTeamData(UUID id) {
        return teamData.get(id);
    }
}
