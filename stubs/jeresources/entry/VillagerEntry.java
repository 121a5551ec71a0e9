// Stand-in for Just Enough Resources' VillagerEntry (not the real mod): one villager profession's page.
package jeresources.entry;

import java.util.List;

import jeresources.compatibility.CompatBase;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;

public class VillagerEntry {
    private static final EntityType<Villager> VILLAGER = EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("villager");
    private final VillagerProfession profession;
    private final List<ItemStack> pois;

    public VillagerEntry(VillagerProfession profession, List<ItemStack> pois) {
        this.profession = profession;
        this.pois = pois;
    }

    public VillagerProfession getProfession() {
        return profession;
    }

    /** The villager JER draws for this page. */
    public Villager getVillagerEntity() {
        return VILLAGER.m_20615_(CompatBase.getLevel());
    }

    public String getDisplayName() {
        return Component.m_237115_("entity.minecraft.villager." + profession.name()).getString();
    }

    /** The job-site blocks shown for this profession. */
    public List<ItemStack> getPois() {
        return pois;
    }
}
