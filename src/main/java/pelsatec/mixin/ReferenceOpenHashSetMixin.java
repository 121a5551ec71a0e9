/*
 * Injects into fastutil's ReferenceOpenHashSet SetIterator.next just before it calls
 * ReferenceArrayList.get. When the iterator's wrapped list is null, next returns null at that
 * point instead of calling get.
 */
package pelsatec.mixin;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet$SetIterator", remap = false)
public abstract class ReferenceOpenHashSetMixin {

    @Shadow(remap = false)
    ReferenceArrayList<Object> wrapped;

    @Inject(method = "next", at = @At(value = "INVOKE", target = "Lit/unimi/dsi/fastutil/objects/ReferenceArrayList;get(I)Ljava/lang/Object;", remap = false), cancellable = true)
    private void patchNullWrapped(CallbackInfoReturnable<Object> cir) {
        // When wrapped is present, next continues unchanged.
        if (wrapped == null) {
            cir.setReturnValue(null);
        }
    }
}
