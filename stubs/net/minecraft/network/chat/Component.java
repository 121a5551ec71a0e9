// Stand-in for Minecraft's Component (not the real game): only what pelsatec calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("", null);
    }

    String getString();

    Style m_7383_();

    List<Component> m_7360_();

    MutableComponent m_6881_();
}
