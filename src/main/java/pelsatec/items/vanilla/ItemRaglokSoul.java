/*
 * A sword that builds a per-stack "Hits" counter on qualifying hits. Once the counter reaches
 * maxHits, it refills the attacker's arcana and health and resets. m_7579_ adds hits by chance and
 * checks the threshold, m_6883_ slowly drains the counter on the server, and the tooltip and
 * render read the same "Hits" int from the stack's tag to show progress. The counter-changing
 * methods all read and write that single key.
 */
package pelsatec.items.vanilla;

import com.idark.valoria.core.config.ClientConfig;
import com.idark.valoria.registries.RarityRegistry;

import pelsatec.capability.ArcanaProvider;
import pelsatec.items.base.ItemModSword;
import pelsatec.packet.PelsaTecPacketHandler;
import pelsatec.packet.PacketRaglokSoulHearts;
import pelsatec.packet.PacketRaglokSoulSouls;
import pelsatec.util.RandomUtil;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.api.interfaces.OverlayRenderItem;
import pro.komaru.tridot.util.Tmp;

public class ItemRaglokSoul extends ItemModSword implements OverlayRenderItem {
    /**
     * This is the threshold at which the counter pays out. It is also the denominator of the
     * overlay fill and the tooltip's "x/maxHits" display.
     */
    private int maxHits;
    /**
     * CHANCE is the per-hit roll for adding a hit, and the tooltip's percentage is derived from
     * it.
     */
    private static final float CHANCE = 0.55f;

    /**
     * This constructor fixes the rarity to RarityRegistry.INFERNAL; the overload below lets the
     * caller choose it.
     */
    public ItemRaglokSoul(Tier tier, int maxHits) {
        super(tier,
                new Item.Properties()
                        .m_41486_()
                        .m_41497_(RarityRegistry.INFERNAL));
        this.maxHits = maxHits;
    }

    public ItemRaglokSoul(Tier tier, Rarity rarity, int maxHits) {
        super(tier,
                new Item.Properties()
                        .m_41486_()
                        .m_41497_(rarity));
        this.maxHits = maxHits;
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
        Player player = (Player) attacker;
        // Both adding a hit and the payout check are gated on player.f_20913_ being exactly 0.
        if (player.f_20913_ == 0.0F) {
            if (RandomUtil.percentChance(CHANCE)) {
                PelsaTecPacketHandler.sendToTracking(player.m_9236_(), player.m_20097_().m_7494_(),
                        new PacketRaglokSoulSouls(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
                addHit(stack,player);
            }

            // This check sits outside the chance roll, so it runs on every gated hit. For example,
            // with maxHits 3 and 2 stored hits, a successful roll raises the counter to 3 and
            // triggers the payout on the same hit.
            if (getHits(stack) >= maxHits) {
                // If the player has no ARCANA capability, nothing here runs and the counter is not
                // cleared, so it stays at or above maxHits.
                player.getCapability(ArcanaProvider.ARCANA).ifPresent(arcana -> {

                    PelsaTecPacketHandler.sendToTracking(player.m_9236_(), player.m_20097_().m_7494_(),
                            new PacketRaglokSoulHearts(player.m_20185_(), player.m_20186_(), player.m_20189_()));
                    player.m_9236_().m_5594_(null, player.m_20097_(), SoundEvents.f_12563_, SoundSource.PLAYERS, 1.0F, 1.7F + randomPitchOffset());
                    // Adding the difference between maximum and current arcana brings it exactly
                    // to maximum; for example, 40 of 100 adds 60.
                    arcana.modifyAmount(player, arcana.getMaxArcana(player,false)-arcana.getAmount(false));
                    // Healing by the gap between m_21233_ and m_21223_ restores health to its
                    // maximum value in the same way.
                    player.m_5634_(player.m_21233_() - player.m_21223_());
                    clearHits(stack);
                });
            }
        }

        return super.m_7579_(stack, entity, player);
    }

    private static float randomPitchOffset() {
        // Used as a pitch offset, this turns a base pitch of 2.0 into a value between 1.875 and
        // 2.15.
        return Tmp.rnd.nextFloat(-0.125f, 0.15f);
    }

    public void addHit(ItemStack stack, Player player){
        stack.m_41784_().m_128405_("Hits", getHits(stack)+1);
        player.m_9236_().m_5594_(null, player.m_20097_() , SoundEvents.f_12554_, SoundSource.PLAYERS, 1.0f, 2.0F + randomPitchOffset());
        player.m_9236_().m_5594_(null, player.m_20097_() , SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 2.0F + randomPitchOffset());
    }

    /**
     * Unlike the threshold check, this does not cap the total, so count can push the counter past
     * maxHits.
     */
    public void addHits(int count, ItemStack stack, Player player){
        stack.m_41784_().m_128405_("Hits", getHits(stack)+count);
        player.m_9236_().m_5594_(null, player.m_20097_() , SoundEvents.f_12554_, SoundSource.PLAYERS, 1.0f, 2.0F + randomPitchOffset());
        player.m_9236_().m_5594_(null, player.m_20097_() , SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 2.0F + randomPitchOffset());
    }

    public void clearHits(ItemStack stack){
        stack.m_41784_().m_128405_("Hits", 0);
    }

    public int getHits(ItemStack stack){
        return stack.m_41784_().m_128451_("Hits");
    }

    private void removeHit(ItemStack stack){
        int hits = getHits(stack);
        // The guard keeps the counter from going below zero.
        if(hits > 0)
            stack.m_41784_().m_128405_("Hits", hits-1);
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        // The tooltip does not call super, so only these lines and the current "Hits"/maxHits
        // count are shown.
        tooltip.add(Component.m_237113_("Восполняет 100% ХП и Аркану после заполнения Шкалы крови").m_130940_(ChatFormatting.GRAY));
        // The percentage is formatted from CHANCE * 100, so the text follows the constant when it
        // changes.
        tooltip.add(Component.m_237113_(String.format("Шкала заполняется с шансом %s%% при полных ударах", CHANCE * 100)).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Хранилище: " + getHits(stack)+"/"+maxHits).m_130940_(ChatFormatting.GRAY).m_130946_(" \u00a74\u00a7l\ud83d\udca7"));

    }

    @OnlyIn(Dist.CLIENT)
    public ResourceLocation getTexture() {
        return new ResourceLocation("pelsatec", "textures/gui/overlay/raglok_soul.png");
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        if (level.f_46443_)
            return;

        if (!(entity instanceof Player))
            return;

        // Once a second, stored hits may slowly drain away
        if (level.m_46467_() % 20 == 0L && getHits(stack) > 0)
            if (RandomUtil.percentChance(0.1f)) removeHit(stack);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(CompoundTag tag, GuiGraphics gui, int offsetX, int offsetY) {
        int xCord = ClientConfig.MISC_UI_X.get() + offsetX;
        int yCord = ClientConfig.MISC_UI_Y.get() + offsetY;

        int hits = tag.m_128451_("Hits");
        // Progress is scaled to 0–22 and capped at full. Math.max(1, maxHits) avoids dividing by
        // zero. For example, 5 of 10 hits gives round(11.0) = 11.
        int progress = (int) Math.round(22 * Math.min(1, hits / (double) Math.max(1, maxHits)));

        // Frame, then the fill bar growing upwards with progress
        gui.m_280163_(getTexture(), xCord,yCord,0,0, 24,48,48,48);

        // The fill height is progress × 1.5, truncated. It grows upward from yCord + 39, and its
        // source v is shifted by the same amount. For 11, the height is 16, drawn at yCord + 23
        // from v = 17; full progress 22 gives 33 pixels from v = 0.
        gui.m_280163_(getTexture(), xCord+6,yCord+39 - (int)(progress * 1.5),36,33 - (int)(progress * 1.5),12,(int)(progress * 1.5),48,48);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }
}
