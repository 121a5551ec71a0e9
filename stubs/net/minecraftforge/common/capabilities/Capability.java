// Stand-in for Forge's Capability (not the real one): a named key; providers answer with their value for it.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    /** The provider's value for this capability when the asked one is this, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> asked, LazyOptional<T> value) {
        return asked == this ? value.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
