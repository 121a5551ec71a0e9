// Stand-in for Jade's IWailaPlugin (not the real mod): a plugin registers its providers here.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
