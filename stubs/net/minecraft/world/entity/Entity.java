// Stand-in for Minecraft's Entity (not the real game): only what pelsatec calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private final EntityType<?> type;
    private final Level level;
    private final List<ICapabilityProvider> capabilities;
    private final Set<String> tags = new HashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    protected UUID f_19820_ = UUID.randomUUID();
    private final EntityDimensions dimensions;
    private final float eyeHeight;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot;
    private float xRot;
    private RemovalReason removalReason;
    private int remainingFireTicks;
    private boolean invulnerable;
    private boolean onGround;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private float maxUpStep = 0.6F;
    private Entity vehicle;
    public boolean f_19864_;
    public boolean f_19794_;
    public boolean f_19812_;
    public float f_19787_;
    public float f_19867_;
    public float f_19789_;
    public int f_19797_;
    public int f_19802_;
    protected boolean f_19798_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0.0, 0.0, 0.0);
        this.eyeHeight = m_6431_(Pose.STANDING, dimensions);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = List.copyOf(event.getCapabilities().values());
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent()) return result;
        }
        return LazyOptional.empty();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Level m_20193_() {
        return level;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public Component m_5446_() {
        // Only the type's name is given; the game uses a custom name when one is set and adds team
        // formatting.
        return Component.m_237115_(type.m_20675_());
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public UUID m_20148_() {
        return f_19820_;
    }

    /**
     * The game's tick also deals fire damage and handles water and portals; here it only counts
     * ticks, copies one field and burns down fire ticks.
     */
    public void m_8119_() {
        f_19797_++;
        f_19867_ = f_19787_;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20227_(double scale) {
        return position.f_82480_ + m_20206_() * scale;
    }

    public double m_20187_() {
        return m_20227_(f_19796_.m_188500_());
    }

    public double m_20208_(double scale) {
        return position.f_82479_ + m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public double m_20262_(double scale) {
        return position.f_82481_ + m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return blockPosition;
    }

    /**
     * Always the block 0.2 below the position; the game prefers a tracked supporting block when it
     * has one.
     */
    public BlockPos m_20097_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_);
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.m_274561_(x, y, z);
        float w = dimensions.f_20377_ / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    public float m_20192_() {
        return eyeHeight;
    }

    public double m_20188_() {
        return position.f_82480_ + eyeHeight;
    }

    public Vec3 m_146892_() {
        return new Vec3(position.f_82479_, m_20188_(), position.f_82481_);
    }

    /**
     * partialTicks is ignored; the game blends from the previous tick's position.
     */
    public Vec3 m_20299_(float partialTicks) {
        return m_146892_();
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    public float m_146908_() {
        return yRot;
    }

    /**
     * Any value is stored, while the game ignores a NaN or infinite rotation.
     */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_5616_(float yHeadRot) {
    }

    public Vec2 m_20155_() {
        return new Vec2(xRot, yRot);
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    public Vec3 m_20252_(float partialTicks) {
        // partialTicks is ignored, so the current rotation is always used rather than a blend with
        // the previous one.
        double pitch = xRot * Math.PI / 180.0;
        double yaw = -yRot * Math.PI / 180.0;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = position.f_82479_ - x, dy = position.f_82480_ - y, dz = position.f_82481_ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public void m_142687_(RemovalReason reason) {
        // Unlike the game, the entity does not leave its own vehicle here; only its passengers are
        // let go.
        if (removalReason == null) removalReason = reason;
        m_20153_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_6097_() {
        // The game's base entity returns false here.
        return true;
    }

    public boolean m_7313_(Entity attacker) {
        return false;
    }

    public boolean m_7306_(Entity other) {
        return this == other;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6673_(source)) f_19864_ = true;
        return false;
    }

    public boolean m_6673_(DamageSource source) {
        // The game also lets damage from a creative-mode player through invulnerability; this
        // check has no such exception.
        return m_213877_() || invulnerable && !source.m_269533_(DamageTypeTags.f_268738_)
                || m_5825_() && source.m_269533_(DamageTypeTags.f_268745_);
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_5825_() {
        return false;
    }

    public void m_20254_(int seconds) {
        // Fire protection does not shorten the time here, unlike for living entities in the game.
        if (!m_5825_()) remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public boolean m_6060_() {
        return !m_5825_() && remainingFireTicks > 0;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() {
        return f_19798_;
    }

    public boolean m_20142_() {
        // Sprinting and shift state are plain fields here, not flags in the synced entity data as
        // in the game.
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public void m_20153_() {
        for (Entity passenger : passengers) passenger.vehicle = null;
        passengers.clear();
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_6072_() {
        return true;
    }

    public void m_183634_() {
        f_19789_ = 0.0F;
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Plays even for a silent entity, which the game would skip.
        level.m_6263_(null, position.f_82479_, position.f_82480_, position.f_82481_, sound, m_5720_(), volume, pitch);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
