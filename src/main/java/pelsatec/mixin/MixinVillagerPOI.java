package pelsatec.mixin;

import pelsatec.entities.base.EntityDivineMerchant;

import java.util.List;

import jeresources.entry.VillagerEntry;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VillagerEntry.class)
public abstract class MixinVillagerPOI {

    /**
     * Pelsatec merchants get an empty POI list in place of the original one.
     */
    @Inject(method = "getPois", at = @At("HEAD"), cancellable = true,remap = false)
    private void pelsatec$hideZelusPOI(CallbackInfoReturnable<List<ItemStack>> cir) {
        VillagerEntry me = (VillagerEntry)(Object)this;
        // For pelsatec professions, getVillagerEntity is itself replaced by
        // pelsatec$replaceModVillager, which is how an EntityDivineMerchant reaches this check.
        if (me.getVillagerEntity() instanceof EntityDivineMerchant) {
            cir.setReturnValue(List.of());
        }
    }
}
