/*
 * Checks the skin registry: skin ids, entry counts, the skin models listed by tridot, and that the
 * baked model of a skinnable item is a SkinnedModel whose resolve picks the model for the skin on
 * the stack. Applying a second skin replaces the first, as the last resolve shows. An item outside
 * the skins keeps a plain host model.
 */
package pelsatec.compat;

import static org.junit.jupiter.api.Assertions.*;

import forgehost.Host;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import pelsatec.Fixture;
import pelsatec.items.skins.SkinsRegistry;
import pelsatec.registries.ItemRegistry;
import pro.komaru.tridot.client.model.item.ItemSkinModels;

class SkinsTest {
    @Test
    void skinsRegisterModelsAndBakedItemModelsPickThem() {
        assertEquals(new ResourceLocation("pelsatec", "fire"), SkinsRegistry.FIRE.id());
        assertEquals(2, SkinsRegistry.FOREST.skinEntries().size());
        assertEquals(11, SkinsRegistry.LEGACY.skinEntries().size());
        assertTrue(ItemSkinModels.getModels().containsAll(java.util.List.of(new ResourceLocation("pelsatec", "fire_divine_soul"),
                new ResourceLocation("pelsatec", "forest_echo_halite_blade"), new ResourceLocation("pelsatec", "legacy_shadow_saber"))));

        ItemStack soul = new ItemStack(ItemRegistry.divine_soul.get());
        BakedModel model = Fixture.HOST.models.get(ItemRegistry.divine_soul.getId());
        ItemSkinModels.SkinnedModel skinned = assertInstanceOf(ItemSkinModels.SkinnedModel.class, model);
        // With no skin applied, resolve returns the item's own model id.
        assertEquals(new Host.Model(ItemRegistry.divine_soul.getId()), skinned.resolve(soul));
        SkinsRegistry.FIRE.apply(soul);
        // A skinned model id is the skin name, an underscore and the item path, e.g. fire with
        // divine_soul gives fire_divine_soul.
        assertEquals(new Host.Model(new ResourceLocation("pelsatec", "fire_divine_soul")), skinned.resolve(soul));
        SkinsRegistry.LEGACY.apply(soul);
        assertEquals(new Host.Model(new ResourceLocation("pelsatec", "legacy_divine_soul")), skinned.resolve(soul));
        // palavence's baked model stays a plain Host.Model rather than a SkinnedModel.
        assertInstanceOf(Host.Model.class, Fixture.HOST.models.get(ItemRegistry.palavence.getId()));
    }
}
