/*
 * A sword that, on each hit, may apply three status effects to the target and play a sound at its
 * position before handing the hit to the base sword. The tooltip adds one extra line from
 * LocalizeUtils.echo.
 */
package pelsatec.items.twilight;

import pelsatec.items.base.ItemModSword;
import pelsatec.registries.SoundRegistry;
import pelsatec.util.LocalizeUtils;
import pelsatec.util.RandomUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;

public class ItemEchoSword extends ItemModSword {

    /**
     * The rarity given here goes into fresh properties, so the caller chooses it per instance
     * rather than the base class.
     */
    public ItemEchoSword(Rarity rarity, Tier material) {
        super(material, new Item.Properties().m_41497_(rarity));
    }

    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity entity, LivingEntity attacker) {
        Player player = (Player) attacker;
        // The proc rolls once per hit, so the three effects and the sound either all happen
        // together or none do.
        if (RandomUtil.percentChance(0.1)) {
            // All three effects share the same 35-tick duration and amplifier 1, so they end on
            // the same tick.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 35, 1));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 35, 1));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 35, 1));
            // The sound plays at the struck entity's block position in the PLAYERS source, at
            // volume 1.0 and pitch 1.25.
            entity.m_9236_().m_245803_(entity, entity.m_20183_(), SoundRegistry.RAINBOUR.get(), SoundSource.PLAYERS, 1.0F, 1.25F);
        }
        // The player is passed on as the attacker, so the base class still sees the original
        // attacker.
        return super.m_7579_(itemStack, entity, player);
    }

    @Override
    protected void addAdditionalInformation(List<Component> list) {
        list.add(LocalizeUtils.echo(10.0));
    }
}
