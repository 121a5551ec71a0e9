/*
 * Forge capability provider for the player's Arcana. Each provider owns one Arcana and exposes it
 * under the ARCANA capability. It writes the Arcana to NBT and reads it back through Arcana.save
 * and load. ModEvents attaches one provider to each player and registers the Arcana class on the
 * mod bus.
 */
package pelsatec.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attached to every player; saves the arcana with the player.
 */
public class ArcanaProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * Resolved by Forge once Arcana is registered. Callers reach the arcana with
     * getCapability(ARCANA).
     */
    public static final Capability<Arcana> ARCANA = CapabilityManager.get(new CapabilityToken<>() {});

    private final Arcana arcana = new Arcana();
    /**
     * One LazyOptional wraps the same Arcana for every request, so all callers read and change one
     * shared amount.
     */
    private final LazyOptional<Arcana> optional = LazyOptional.of(() -> arcana);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // orEmpty gives the arcana only for the ARCANA capability and an empty optional for any
        // other; the side is ignored.
        return ARCANA.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return arcana.save();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        arcana.load(tag);
    }
}
