// Stand-in for Tridot's SuitArmorItem (not the real mod): armor that knows when its full set is worn.
package pro.komaru.tridot.common.registry.item.armor;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SuitArmorItem extends SkinableArmorItem {
    public SuitArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    /** True when all four armor slots hold armor of the given material. */
    public boolean hasCorrectArmorOn(ArmorMaterial material, Player player) {
        int count = 0;
        for (ItemStack stack : player.m_6168_()) {
            if (stack.m_41720_() instanceof ArmorItem armor && armor.m_40401_() == material) count++;
        }
        return count == 4;
    }
}
