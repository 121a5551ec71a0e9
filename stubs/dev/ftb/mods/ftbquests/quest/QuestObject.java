// Stand-in for FTB Quests' QuestObject (not the real mod): an id and a title.
package dev.ftb.mods.ftbquests.quest;

import net.minecraft.network.chat.Component;

public class QuestObject {
    public final long id;
    private final Component title;

    public QuestObject(long id, Component title) {
        this.id = id;
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
