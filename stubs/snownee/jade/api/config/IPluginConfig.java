// Stand-in for Jade's IPluginConfig (not the real mod): pelsatec reads no options from it.
package snownee.jade.api.config;

public interface IPluginConfig {
}
