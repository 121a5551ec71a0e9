// Stand-in for FTB Quests' TeamData (not the real mod): the ids a team has completed.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashSet;
import java.util.Set;

public class TeamData {
    public final Set<Long> completed = new HashSet<>();

    public boolean isCompleted(QuestObject object) {
        return completed.contains(object.id);
    }
}
