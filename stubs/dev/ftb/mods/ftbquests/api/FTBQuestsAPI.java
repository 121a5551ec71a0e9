// Stand-in for FTB Quests' FTBQuestsAPI (not the real mod): hands out the in-memory quest file.
package dev.ftb.mods.ftbquests.api;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;

public final class FTBQuestsAPI {
    private static final FTBQuestsAPI API = new FTBQuestsAPI();
    public BaseQuestFile clientFile = new BaseQuestFile();
    public BaseQuestFile serverFile = new BaseQuestFile();

    public static FTBQuestsAPI api() {
        return API;
    }

    public BaseQuestFile getQuestFile(boolean isClient) {
        return isClient ? clientFile : serverFile;
    }
}
