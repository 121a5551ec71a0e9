// Stand-in for Jade's BlockAccessor (not the real mod): the looked-at block and the viewing player.
package snownee.jade.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

public class BlockAccessor {
    private final Block block;
    private final Player player;

    public BlockAccessor(Block block, Player player) {
        this.block = block;
        this.player = player;
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }
}
