// Stand-in for Jade's IServerDataProvider (not the real mod): only what pelsatec implements.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public interface IServerDataProvider<T> {
    void appendServerData(CompoundTag data, T accessor);

    ResourceLocation getUid();
}
