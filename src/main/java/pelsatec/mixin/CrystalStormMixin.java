/*
 * Replaces how the Wicked Crystal's storm attack spawns each shard. The enclosing WickedCrystal is
 * read by reflection from the inner class's hidden this$0 reference. The method then spawns a
 * CrystalShard with 85 as its damage argument, two blocks above the given position, thrown outward
 * along the given angle, and cancels the original. If the owner cannot be read, the original
 * method runs unchanged.
 */
package pelsatec.mixin;

import com.idark.valoria.registries.entity.living.boss.WickedCrystal;
import com.idark.valoria.registries.entity.projectile.CrystalShard;

import pelsatec.PelsaTec;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WickedCrystal.CrystalStorm.class)
public class CrystalStormMixin {

    /**
     * Static, so the field is looked up and made accessible once, then reused by every storm
     * instance.
     */
    @Unique
    private static Field pelsaTec$ownerField;

    @Unique
    private WickedCrystal pelsaTec$getOwner() {
        try {
            // Кэшируем поле
            if (pelsaTec$ownerField == null) {
                // this$0 is the Java name for an inner class's reference to its enclosing object.
                // If no such field exists, the exception is caught below and null is returned.
                pelsaTec$ownerField = this.getClass().getDeclaredField("this$0");
                pelsaTec$ownerField.setAccessible(true);
            }

            Object owner = pelsaTec$ownerField.get(this);
            if (owner instanceof WickedCrystal) {
                return (WickedCrystal) owner;
            } else {
                PelsaTec.LOGGER.error("CrystalStorm enclosing instance is not a WickedCrystal: {}", owner);
            }
        } catch (Exception e) {
            PelsaTec.LOGGER.error("Failed to get owner from CrystalStorm: {}", e.getMessage(), e);
        }
        return null;
    }

    @Inject(method = "summonStormCrystal", at = @At("HEAD"), cancellable = true, remap = false)
    private void injectSummonStormCrystal(ServerLevel serverLevel, BlockPos spawnPos, float angle, double speed, CallbackInfo ci) {
        // Получаем владельца
        WickedCrystal owner = pelsaTec$getOwner();
        // Returning without cancelling lets the original summonStormCrystal run as usual.
        if (owner == null) {
            // Если не удалось получить владельца, не делаем ничего
            return;
        }

        // Создаем кастомный кристалл с нужным уроном
        CrystalShard crystalShard = new CrystalShard(serverLevel, owner, 85D);
        crystalShard.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_() + 2, spawnPos.m_123343_() + 0.5D, 0.0F, 0.0F);
        // Math.cos and Math.sin take radians, and the result is scaled by speed and 2.25. For
        // example, angle 0 with speed 1 gives a velocity of (2.25, 0.4, 0).
        double velocityX = Math.cos(angle) * speed * 2.25D;
        double velocityZ = Math.sin(angle) * speed * 2.25D;
        crystalShard.m_20334_(velocityX, 0.4D, velocityZ);

        // Спавним наш кастомный кристалл
        serverLevel.m_7967_(crystalShard);

        // Отменяем оригинальный вызов
        ci.cancel();
    }
}
