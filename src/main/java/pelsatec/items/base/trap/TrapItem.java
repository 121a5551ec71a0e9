/*
 * A consumable item that, when used on the server, builds a hollow box of a configured block
 * around the user. It also hits other nearby players with effects and removes the box once a set
 * tick is reached. Each box is a TrapInstance kept in an in-memory per-level list and mirrored as
 * TrapInstanceData in TrapSavedData, so it can be rebuilt after a reload. GLOBAL_REPLACED keeps
 * one stack per wall position, so overlapping boxes can be taken down without losing the block
 * that stood there first. tick only finds traps once use or loadSavedTraps has filled ACTIVE_TRAPS
 * for that level; both static maps are shared by every TrapItem.
 */
package pelsatec.items.base.trap;

import pelsatec.PelsaTec;
import pelsatec.registries.ItemRegistry;
import pelsatec.registries.MobEffectRegistry;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.util.Tmp;

public class TrapItem extends Item {
    private final BlockState blockState;
    private final int radius;
    private final int height;
    /**
     * Seconds converted at 20 ticks each, e.g. 30 s gives 600.
     */
    private final int durationTicks;

    /**
     * Traps still standing, grouped by level; tick walks the list and drops expired ones.
     */
    private static final Map<ServerLevel, List<TrapInstance>> ACTIVE_TRAPS = new HashMap<>();
    // Per position: the original block at the bottom, one entry per overlapping trap above it
    private static final Map<ServerLevel, Map<BlockPos, Deque<TrapInstance.SavedBlock>>> GLOBAL_REPLACED = new HashMap<>();

    public TrapItem(Properties props, BlockState blockState, int radius, int height, int durationSeconds) {
        super(props);
        this.blockState = blockState;
        this.radius = radius;
        this.height = height;
        this.durationTicks = durationSeconds * 20;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The count drops before the side check, so the stack shrinks on both sides unless
        // player.m_7500_() is true.
        if (!player.m_7500_())
            stack.m_41774_(1);

        if (level instanceof ServerLevel serverLevel) {

            // The same call with 560 is made for both registered trap items, whichever one was
            // used.
            player.m_36335_().m_41524_(ItemRegistry.small_trap.get(), 560);
            player.m_36335_().m_41524_(ItemRegistry.large_trap.get(), 560);

            // This is the bottom-middle of the box: build places cells from dy 0 to height-1 above
            // it and from -radius to radius around it in x and z.
            BlockPos center = player.m_20183_().m_6625_(1);
            TrapInstance trap = new TrapInstance(
                    player.m_20148_(),
                    this.blockState,
                    center,
                    serverLevel.m_46467_() + this.durationTicks,
                    this.radius,
                    this.height
            );
            // Build must run before toData below, because it fills replacedBlocks, which is what
            // gets saved.
            trap.build(serverLevel);
            ACTIVE_TRAPS.computeIfAbsent(serverLevel, l -> new ArrayList<>()).add(trap);

            TrapSavedData data = TrapSavedData.get(serverLevel);
            data.getTraps().add(trap.toData());
            data.markDirtyAndSave();

            // Every player in the box of 5.0 around the center except the user gets CHAINED for
            // 100 ticks and a second effect for 10 ticks at amplifier 1.
            AABB box = new AABB(center).m_82400_(5.0);
            for (Player other : serverLevel.m_45976_(Player.class, box)) {
                if (!other.m_20148_().equals(player.m_20148_())) {
                    other.m_7292_(new MobEffectInstance(MobEffectRegistry.CHAINED.get(), 100, 0));
                    other.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 1));
                }
            }

            serverLevel.m_5594_(null, center, SoundEvents.f_12312_, SoundSource.BLOCKS, 1.0f, 0.8f);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237113_("При использовании создаёт коробку из неломаемых блоков вокруг вас, из которой тяжело выбраться").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        // Shows the inner space, meaning full size minus two wall layers; radius 2 and height 5
        // give 3x3x3.
        tooltip.add(Component.m_237113_("» Размер: " + ((radius*2 + 1)-2) + "x" + (height-2) + "x" + ((radius*2 + 1)-2)).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("» Длительность: " + (durationTicks / 20) + " секунд").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("» Даёт оцепенение и слепоту всем внутри").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Expected to be called with a level regularly; a level with no entry in ACTIVE_TRAPS returns
     * at once.
     */
    public static void tick(@NotNull ServerLevel level) {
        long time = level.m_46467_();
        List<TrapInstance> traps = ACTIVE_TRAPS.get(level);
        if (traps == null) return;

        TrapSavedData data = TrapSavedData.get(level);

        Iterator<TrapInstance> it = traps.iterator();
        while (it.hasNext()) {
            TrapInstance trap = it.next();
            if (trap.isExpired(time)) {
                trap.restore(level);
                // The save holds separate data objects, so entries are matched by owner, center
                // and expiry; every entry sharing all three is dropped.
                data.getTraps().removeIf(d -> d.owner.equals(trap.owner) && d.center.equals(trap.center) && d.expireTick == trap.expireTick);
                // Removal goes through the iterator so the list can shrink while it is walked.
                it.remove();
            }
        }

        data.markDirtyAndSave();

        // An empty list is dropped so later calls for this level return early.
        if (traps.isEmpty()) {
            ACTIVE_TRAPS.remove(level);
        }
    }

    public static class TrapInstance {
        final UUID owner;
        final BlockState blockState;
        final BlockPos center;
        final long expireTick;
        final int radius;
        final int height;

        /**
         * original is true for the block that stood there before any trap and false for a trap's
         * layer; nbt is the block entity data, or null when there was none.
         */
        private record SavedBlock(BlockState state, CompoundTag nbt, boolean original) {
        }
        /**
         * Every wall position of this trap with its pre-trap block, the bottom of its stack, even
         * where an earlier trap captured it.
         */
        Map<BlockPos, SavedBlock> replacedBlocks = new HashMap<>();

        public TrapInstance(UUID owner, BlockState blockState, BlockPos center, long expireTick, int radius, int height) {
            this.owner = owner;
            this.blockState = blockState;
            this.center = center;
            this.expireTick = expireTick;
            this.radius = radius;
            this.height = height;
        }

        /**
         * For each wall cell inside the level's height bounds, the first trap to reach it saves
         * the existing block and its block entity data at the bottom of the stack. Every trap then
         * pushes its own layer and sets its block.
         */
        void build(ServerLevel level) {
            Map<BlockPos, Deque<SavedBlock>> map = GLOBAL_REPLACED.computeIfAbsent(level, l -> new HashMap<>());

            final int minY = level.m_141937_();
            final int maxY = level.m_151558_();

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = 0; dy < height; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        // A cell is a wall when it lies on an outer column or on the floor or
                        // ceiling row; radius 1 and height 3 give 26 walls around the single
                        // hollow cell (0,1,0).
                        boolean isWall = Math.abs(dx) == radius || Math.abs(dz) == radius || dy == 0 || dy == height - 1;
                        if (!isWall) continue;

                        int y = pos.m_123342_();
                        // Cells outside the two height bounds get no stack, so restore skips them
                        // as well.
                        if (y < minY || y >= maxY) continue;

                        BlockState currentState = level.m_8055_(pos);
                        Deque<SavedBlock> stack = map.computeIfAbsent(pos, p -> new ArrayDeque<>());

                        // An empty stack means no trap covers this position, so the block there
                        // now is the real original.
                        if (stack.isEmpty()) {
                            CompoundTag beNbt = null;
                            var be = level.m_7702_(pos);
                            if (be != null) {
                                try {
                                    // If saving fails, the error is logged and nbt stays null, so
                                    // the block comes back later without its data.
                                    beNbt = be.m_187480_();
                                } catch (Exception ex) {
                                    PelsaTec.LOGGER.error("Error saving BlockEntity NBT at " + pos, ex);
                                }
                                // m_46747_ is called here whether or not saving worked.
                                level.m_46747_(pos);
                            }
                            SavedBlock original = new SavedBlock(currentState, beNbt, true);
                            stack.push(original);
                        }
                        // ArrayDeque.push adds at the head, so peekLast is the bottom entry: the
                        // original, even when an earlier trap captured it.
                        replacedBlocks.put(pos, stack.peekLast());

                        stack.push(new SavedBlock(blockState, null, false));

                        // Skipped when the cell already holds the trap block, as under an
                        // overlapping trap's wall.
                        if (currentState != blockState) {
                            level.m_7731_(pos, blockState, Block.UPDATE_ALL);
                        }
                    }
                }
            }
        }

        boolean isExpired(long currentTick) {
            // Expires on the expiry tick itself, not one tick after.
            return currentTick >= expireTick;
        }

        /**
         * For each wall position this pops the top layer, which is not always this trap's own when
         * traps overlap. The original block comes back only when no layer is left above it.
         */
        void restore(ServerLevel level) {
            Map<BlockPos, Deque<SavedBlock>> map = GLOBAL_REPLACED.get(level);
            if (map == null) return;

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = 0; dy < height; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        Deque<SavedBlock> stack = map.get(pos);
                        // The interior (where another trap's wall may stand) and positions that
                        // never got a stack, such as those outside the height limits, are skipped.
                        boolean isWall = Math.abs(dx) == radius || Math.abs(dz) == radius || dy == 0 || dy == height - 1;
                        if (!isWall || stack == null || stack.isEmpty()) continue;

                        // Layers differ only in block state, so popping another trap's layer still
                        // leaves one layer per trap still standing.
                        SavedBlock removed = stack.pop();
                        if (removed.original()) {
                            PelsaTec.LOGGER.warn("Trap restore: top was original at {}", pos);
                        }

                        // Only the original block is left, so no other trap still covers this position
                        if (stack.size() == 1) {
                            SavedBlock original = stack.pop();
                            // The original state goes back first, so the block entity fetched next
                            // belongs to that block.
                            level.m_7731_(pos, original.state(), Block.UPDATE_ALL);

                            if (original.nbt() != null) {
                                var be = level.m_7702_(pos);
                                if (be != null) {
                                    try {
                                        // The saved tag is handed to the new block entity; if this
                                        // fails, the error is logged and the block stays without
                                        // its old data.
                                        be.m_142466_(original.nbt());
                                        be.m_6596_();
                                    } catch (Exception ex) {
                                        PelsaTec.LOGGER.error("Error restoring BlockEntity at " + pos, ex);
                                    }
                                }
                            }

                            // The emptied position is removed so a later build treats it as
                            // untouched.
                            map.remove(pos);
                        } else {
                            // Another trap still has a layer here, so the position stays walled
                            // with the block of the layer now on top.
                            level.m_7731_(pos, stack.peek().state(), Block.UPDATE_ALL);
                        }
                    }
                }
            }

            level.m_5594_(null, center, SoundEvents.f_12601_, SoundSource.BLOCKS, 1f, 1f);
            var rand = Tmp.rnd;
            // 24 points, each with three particle types; x and z fall within radius of the center
            // in each direction and y runs up to height above it, e.g. radius 2 gives x offsets in
            // [-2, 2).
            for (int i = 0; i < 24; i++) {
                double x = center.m_123341_() + 0.5 + (rand.nextDouble() - 0.5) * radius * 2;
                double y = center.m_123342_() + 0.5 + rand.nextDouble() * height;
                double z = center.m_123343_() + 0.5 + (rand.nextDouble() - 0.5) * radius * 2;
                level.m_8767_(ParticleTypes.f_123762_, x, y, z, 1, 0, 0, 0, 0.01);
                level.m_8767_(ParticleTypes.f_123755_, x, y, z, 1, 0, 0, 0, 0.01);
                level.m_8767_(ParticleTypes.f_123777_, x, y, z, 1, 0, 0, 0, 0.01);
            }

            // An empty map is dropped, so restore returns early for this level until a new build.
            if (map.isEmpty()) {
                GLOBAL_REPLACED.remove(level);
            }
        }

        public TrapInstanceData toData() {
            TrapInstanceData data = new TrapInstanceData();
            data.owner = this.owner;
            data.center = this.center;
            data.radius = this.radius;
            data.height = this.height;
            data.expireTick = this.expireTick;
            data.blockState = this.blockState;
            // The map is copied, so later changes to this instance's map don't change the saved
            // entry; the records inside are shared.
            data.replacedBlocks = new HashMap<>(this.replacedBlocks);
            return data;
        }

        /**
         * Rebuilds live traps from saved data; once every saved trap's layers are back, expired
         * ones are restored and removed from the save.
         */
        public static void loadSavedTraps(ServerLevel level) {
            TrapSavedData data = TrapSavedData.get(level);
            List<TrapInstanceData> toRemove = new ArrayList<>();
            Map<TrapInstanceData, TrapInstance> loaded = new LinkedHashMap<>();

            // The first pass only stacks layers. If an expired trap were restored before an
            // overlapping trap's layer was pushed, its stack would shrink to the original alone,
            // and the original would be put back under a trap that is still live.
            for (TrapInstanceData t : data.getTraps()) {
                TrapInstance trap = new TrapInstance(t.owner, t.blockState, t.center, t.expireTick, t.radius, t.height);
                trap.replacedBlocks.putAll(t.replacedBlocks);

                // Stacked for expired traps too, since restore reads the originals from the stacks.
                var map = GLOBAL_REPLACED.computeIfAbsent(level, l -> new HashMap<>());
                for (var e : trap.replacedBlocks.entrySet()) {
                    var stack = map.computeIfAbsent(e.getKey(), k -> new ArrayDeque<>());
                    // Only the first saved trap at a position supplies the original, so two
                    // overlapping traps give a stack of the original plus two layers.
                    if (stack.isEmpty()) stack.push(e.getValue());
                    stack.push(new SavedBlock(trap.blockState, null, false));
                }
                loaded.put(t, trap);
            }
            for (var entry : loaded.entrySet()) {
                TrapInstanceData t = entry.getKey();
                TrapInstance trap = entry.getValue();
                long now = level.m_46467_();
                if (trap.isExpired(now)) {
                    trap.restore(level);
                    toRemove.add(t);
                } else {
                    ACTIVE_TRAPS.computeIfAbsent(level, l -> new ArrayList<>()).add(trap);
                }
            }

            data.getTraps().removeAll(toRemove);
            // The save is marked only when an expired entry was dropped.
            if (!toRemove.isEmpty()) data.markDirtyAndSave();
        }
    }

    /**
     * A plain holder for one trap's saved form; toTag and fromTag must write and read the same
     * keys.
     */
    public static class TrapInstanceData {
        public UUID owner;
        public BlockPos center;
        public int radius;
        public int height;
        public long expireTick;
        public BlockState blockState;
        public Map<BlockPos, TrapInstance.SavedBlock> replacedBlocks = new HashMap<>();

        public CompoundTag toTag() {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("owner", owner);
            tag.m_128356_("expireTick", expireTick);
            tag.m_128405_("radius", radius);
            tag.m_128405_("height", height);
            // The center is split into three int keys and put back together in fromTag.
            tag.m_128405_("x", center.m_123341_());
            tag.m_128405_("y", center.m_123342_());
            tag.m_128405_("z", center.m_123343_());

            tag.m_128365_("blockState", NbtUtils.m_129202_(blockState));

            CompoundTag blocksTag = new CompoundTag();
            for (Map.Entry<BlockPos, TrapInstance.SavedBlock> e : replacedBlocks.entrySet()) {
                CompoundTag saved = new CompoundTag();
                saved.m_128365_("blockState", NbtUtils.m_129202_(e.getValue().state()));
                // The "nbt" key is only written when there is data; fromTag turns its absence back
                // into null.
                if (e.getValue().nbt() != null) {
                    saved.m_128365_("nbt", e.getValue().nbt());
                }
                saved.m_128379_("original", e.getValue().original());
                // Each position is keyed by its packed long (from m_121878_) written as a decimal
                // string, since tag keys are strings; fromTag parses it back.
                blocksTag.m_128365_(Long.toString(e.getKey().m_121878_()), saved);
            }
            tag.m_128365_("replacedBlocks", blocksTag);
            return tag;
        }

        /**
         * The level is needed so block states can be resolved through its registry lookup.
         */
        public static TrapInstanceData fromTag(CompoundTag tag, ServerLevel level) {
            TrapInstanceData data = new TrapInstanceData();
            data.owner = tag.m_128342_("owner");
            data.expireTick = tag.m_128454_("expireTick");
            data.radius = tag.m_128451_("radius");
            data.height = tag.m_128451_("height");
            data.center = new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z"));
            data.blockState = NbtUtils.m_247651_(level.m_9598_().m_255025_(Registries.f_256747_), tag.m_128469_("blockState"));

            data.replacedBlocks = new HashMap<>();
            CompoundTag blocksTag = tag.m_128469_("replacedBlocks");
            for (String key : blocksTag.m_128431_()) {
                CompoundTag saved = blocksTag.m_128469_(key);
                BlockState state = NbtUtils.m_247651_(level.m_9598_().m_255025_(Registries.f_256747_), saved.m_128469_("blockState"));
                CompoundTag nbt = saved.m_128441_("nbt") ? saved.m_128469_("nbt") : null;
                // An entry without an "original" key counts as original.
                boolean original = !saved.m_128441_("original") || saved.m_128471_("original");
                data.replacedBlocks.put(BlockPos.m_122022_(Long.parseLong(key)), new TrapInstance.SavedBlock(state, nbt, original));
            }
            return data;
        }
    }
}
