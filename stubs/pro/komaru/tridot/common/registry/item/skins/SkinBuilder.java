// Stand-in for Tridot's SkinBuilder (not the real mod): collects entries and registers the built skin.
package pro.komaru.tridot.common.registry.item.skins;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import pro.komaru.tridot.common.registry.item.skins.entries.SkinEntry;
import pro.komaru.tridot.util.Col;

public class SkinBuilder {
    private final ResourceLocation id;
    private final List<SkinEntry> entries = new ArrayList<>();
    private Col color;

    public SkinBuilder(String namespace, String name) {
        this.id = new ResourceLocation(namespace, name);
    }

    public SkinBuilder color(Col color) {
        this.color = color;
        return this;
    }

    public SkinBuilder add(SkinEntry entry) {
        entries.add(entry);
        return this;
    }

    public ItemSkin build() {
        ItemSkin skin = new ItemSkin(id, color, List.copyOf(entries));
        SkinRegistryManager.register(skin);
        return skin;
    }
}
