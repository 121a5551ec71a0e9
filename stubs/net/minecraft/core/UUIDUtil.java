// Stand-in for Minecraft's UUIDUtil (not the real game): only what pelsatec calls.
package net.minecraft.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class UUIDUtil {
    public static UUID m_235875_(GameProfile profile) {
        UUID id = profile.getId();
        return id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(StandardCharsets.UTF_8));
    }
}
