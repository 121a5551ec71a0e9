// Stand-in for Jade's IWailaCommonRegistration (not the real mod): keeps the server data providers by block class.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

public class IWailaCommonRegistration {
    public final List<Registered<IServerDataProvider<BlockAccessor>>> blockDataProviders = new ArrayList<>();

    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<?> blockClass) {
        blockDataProviders.add(new Registered<>(provider, blockClass));
    }

    public record Registered<P>(P provider, Class<?> blockClass) {}
}
