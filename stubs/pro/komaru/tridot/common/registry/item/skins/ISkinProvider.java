// Stand-in for Tridot's ISkinProvider (not the real mod): a mod's source of skins and skin models.
package pro.komaru.tridot.common.registry.item.skins;

public interface ISkinProvider {
    void registerModels();

    void initializeSkins();
}
