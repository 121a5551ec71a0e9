// Stand-in for Minecraft's Level (not the real game): blocks, block entities, entities, time and queries in memory.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    public Holder<Biome> biome = new Holder.Reference<>(Biomes.f_48202_, new Biome(), Set.of());
    public Difficulty difficulty = Difficulty.NORMAL;
    // Sounds, particles and block drops are only recorded.
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<BlockState> drops = new ArrayList<>();

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public boolean m_5776_() { return f_46443_; }
    /**
     * This stub always gives null here, while in Minecraft a server level returns its server.
     */
    public MinecraftServer m_7654_() { return null; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RegistryAccess m_9598_() { return REGISTRY_ACCESS; }
    public DamageSources m_269111_() { return damageSources; }
    public RandomSource m_213780_() { return f_46441_; }
    public Difficulty m_46791_() { return difficulty; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    /**
     * The build limits are fixed at -64 and 320 for every dimension here, while Minecraft takes
     * them from the dimension type.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    /**
     * Every position gets the same biome holder, whatever its coordinates.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    // Keeps the block entity while the block stays the same; a new EntityBlock gets a fresh one.
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, so no neighbour updates, client sync or block place and remove
        // hooks run, unlike in Minecraft.
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && (old.m_60734_() != state.m_60734_() || !state.m_155947_())) m_46747_(pos);
        else if (be != null) be.m_155250_(state);
        if (state.m_60734_() instanceof EntityBlock eb && !blockEntities.containsKey(pos)) {
            BlockEntity created = eb.m_142194_(pos, state);
            if (created != null) {
                created.m_142339_(this);
                blockEntities.put(pos, created);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    public boolean m_7967_(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return entities; }

    public List<Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_245803_(Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_247517_(Player player, BlockPos pos, SoundEvent sound, SoundSource source) { sounds.add(sound); }

    /**
     * Entity events are dropped without effect; Minecraft sends them to the clients tracking the
     * entity.
     */
    public void m_7605_(Entity entity, byte event) {
    }

    // Walks the blocks along the segment in order and returns the first hit on a block shape.
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.m_45702_(), b = ctx.m_45693_();
        double[] from = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - a.f_82479_, b.f_82480_ - a.f_82480_, b.f_82481_ - a.f_82481_};
        int[] cell = {Mth.m_14107_(from[0]), Mth.m_14107_(from[1]), Mth.m_14107_(from[2])}, step = new int[3];
        int[] end = {Mth.m_14107_(b.f_82479_), Mth.m_14107_(b.f_82480_), Mth.m_14107_(b.f_82481_)};
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = (int) Math.signum(d[i]);
            delta[i] = step[i] == 0 ? Double.MAX_VALUE : step[i] / d[i];
            double frac = from[i] - cell[i];
            next[i] = step[i] == 0 ? Double.MAX_VALUE : delta[i] * (step[i] > 0 ? 1 - frac : frac);
        }
        // The walk gives up after 100000 cells and then reports a miss, a cap that Minecraft's
        // block traversal does not have.
        for (int guard = 0; guard < 100000; guard++) {
            BlockHitResult hit = clipBlock(ctx, new BlockPos(cell[0], cell[1], cell[2]), a, b);
            if (hit != null) return hit;
            if (cell[0] == end[0] && cell[1] == end[1] && cell[2] == end[2]) break;
            int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[i] > 1) break;
            cell[i] += step[i];
            next[i] += delta[i];
        }
        return BlockHitResult.m_82426_(b, Direction.m_122372_(-d[0], -d[1], -d[2]), BlockPos.m_274561_(b.f_82479_, b.f_82480_, b.f_82481_));
    }

    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos, Vec3 a, Vec3 b) {
        BlockHitResult best = null;
        for (AABB box : ctx.m_45694_(m_8055_(pos), this, pos).m_83299_()) {
            BlockHitResult hit = box.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).clip(a, b, pos);
            if (hit != null && (best == null || a.m_82557_(hit.m_82450_()) < a.m_82557_(best.m_82450_()))) best = hit;
        }
        return best;
    }

    // One game tick: time advances, live entities tick, removed ones are dropped.
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
