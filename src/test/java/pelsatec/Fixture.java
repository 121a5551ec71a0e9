package pelsatec;

import forgehost.Host;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The mod booted once per test JVM (as the example start boots it), and fresh worlds to play in.
 */
public final class Fixture {
    public static final Host HOST = Host.boot();
    private static int players;

    private Fixture() {
    }

    /** A new server player alone in a new overworld level. */
    public static ServerPlayer player() {
        return Host.addPlayer(new ServerLevel(Level.f_46428_), "Player" + players++);
    }

    /** A new entity of the type, added to the level at the position. */
    public static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Puts a stack of the item in the player's main hand and returns it. */
    public static ItemStack hold(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** The item's tooltip lines, as text. */
    public static String tooltip(Item item, ItemStack stack) {
        List<Component> lines = new java.util.ArrayList<>();
        item.m_7373_(stack, HOST.clientLevel, lines, null);
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
