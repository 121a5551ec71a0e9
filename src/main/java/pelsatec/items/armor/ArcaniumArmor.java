/*
 * Full-set armor that adds to the wearer's arcana on armor ticks, scaled by how many other players
 * stand nearby. onArmorTick runs the parent logic first, then checks the set with
 * hasCorrectArmorOn, gathers players with getPlayersInRadius and adds arcana through the ARCANA
 * capability.
 */
package pelsatec.items.armor;

import pelsatec.capability.ArcanaProvider;
import pelsatec.enums.ArmorStats;
import pelsatec.items.base.DivineFullSetArmor;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ArcaniumArmor extends DivineFullSetArmor {
    public ArcaniumArmor(Rarity rarity, ArmorMaterial material, ArmorItem.Type type) {
        super(material, type, new Item.Properties().m_41497_(rarity));
    }
    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        super.onArmorTick(stack, level, player);
        // When m_5776_() is true the method returns before any arcana change.
        if (level.m_5776_()) return;
        if(hasCorrectArmorOn(ArmorStats.ARCANIUM, player)){
            List<Player> players = getPlayersInRadius(level, player.m_20183_().m_252807_(), 3);

            for (Player p : players) {
                // The wearer can appear in the list and is skipped by identity. Every other player
                // adds 0.135F to the wearer's own arcana, so two neighbours give 0.27F per call.
                if(p != null && p != player){
                    player.getCapability(ArcanaProvider.ARCANA).ifPresent(arcana -> arcana.modifyAmount(player, 0.135F));
                }
            }
        }
    }

    public static List<Player> getPlayersInRadius(Level world, Vec3 center, double radius) {
        // Comparing squared distances avoids a square root: a radius of 3 gives a limit of 9.
        double radiusSquared = radius * radius;
        return world.m_6907_().stream()
                .filter(player -> player.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_) <= radiusSquared)
                .collect(Collectors.toList());
    }

    @Override
    protected List<String> getCustomAbilityStrings() {
        return List.of("Восстанавливает аркану в зависимости от количества игроков вокруг");
    }
}
