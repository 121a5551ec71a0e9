package pelsatec.mixin;

import pelsatec.entities.base.EntityDivineMerchant;

import jeresources.compatibility.CompatBase;
import jeresources.entry.VillagerEntry;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VillagerEntry.class)
public abstract class MixinVillagerEntry {

    /**
     * Applies only to professions in the "pelsatec" namespace. All others fall through to the
     * original method.
     */
    @Inject(remap = false,method = "getVillagerEntity()Lnet/minecraft/world/entity/npc/Villager;", at = @At("HEAD"), cancellable = true)
    private void pelsatec$replaceModVillager(CallbackInfoReturnable<Villager> cir) {
        VillagerEntry me = (VillagerEntry)(Object)this;
        VillagerProfession prof = me.getProfession();
        ResourceLocation loc = ForgeRegistries.VILLAGER_PROFESSIONS.getKey(prof);
        if (loc == null || !loc.m_135827_().equals("pelsatec")) {
            return;
        }

        // The entity type is looked up with the profession's own id, so each pelsatec profession
        // must share its id with a merchant entity type.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(loc);
        EntityDivineMerchant dummy = (EntityDivineMerchant) type.m_20615_(CompatBase.getLevel());
        // If creation returns null, the original villager is used.
        if (dummy != null) {
            cir.setReturnValue(dummy);
        }
    }

    @Inject(method = "getDisplayName", at = @At("HEAD"), cancellable = true,remap = false)
    private void pelsatec$customVillagerName(CallbackInfoReturnable<String> cir) {
        VillagerEntry me = (VillagerEntry)(Object)this;
        VillagerProfession prof = me.getProfession();
        ResourceLocation loc = ForgeRegistries.VILLAGER_PROFESSIONS.getKey(prof);
        if (loc != null && loc.m_135827_().equals("pelsatec")) {
            // A profession with the id pelsatec:foo is shown with the translation of
            // "entity.pelsatec.foo".
            cir.setReturnValue(
                    Component.m_237115_("entity.pelsatec." + loc.m_135815_())
                            .getString()
            );
        }
    }
}
