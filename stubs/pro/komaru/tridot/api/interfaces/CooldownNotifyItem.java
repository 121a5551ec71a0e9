// Stand-in for Tridot's CooldownNotifyItem (not the real mod): a marker interface; pelsatec calls nothing on it.
package pro.komaru.tridot.api.interfaces;

public interface CooldownNotifyItem {
}
