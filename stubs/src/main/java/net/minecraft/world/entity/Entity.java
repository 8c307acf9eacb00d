// Stand-in for Minecraft's Entity: id, UUID, position, rotation, box, synced and persistent data, capabilities.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import stubs.host.Log;

public abstract class Entity {
    private static int nextId = 1;
    /** Seeds every entity's random source; the host sets it for repeatable runs. */
    public static long seed = 0;
    private final EntityType<?> type;
    private Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    /**
     * Seeded from seed plus the id, so runs repeat; Minecraft creates each entity's random source
     * unseeded.
     */
    private final RandomSource random = new RandomSource(seed + id);
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private Vec3 position = Vec3.f_82478_, delta = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean removed, noGravity;
    public String team;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19794_;
    public float f_19789_;
    public int f_19802_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        AttachCapabilitiesEvent<Entity> attach = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(attach);
        capabilities = attach.getCapabilities();
    }

    public String name() { return type + "#" + id; }
    @Override public String toString() { return name(); }
    protected void m_8097_() {}
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public void m_8119_() {}
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Only a removed entity is invulnerable here; Minecraft also honours the invulnerable flag and
     * damage-type checks such as fire immunity.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_(); }
    /**
     * A fixed 64-block range here; Minecraft scales the render distance by the bounding box size
     * and a view scale.
     */
    public boolean m_6783_(double distanceSqr) { return distanceSqr < 64 * 64; }
    public AABB m_6921_() { return m_20191_(); }
    public boolean m_7307_(Entity other) { return team != null && team.equals(other.team); }
    public boolean m_5833_() { return false; }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }
    public CompoundTag getPersistentData() { return persistentData; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; }
    public int getId() { return id; }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return uuid; }
    public String getStringUUID() { return uuid.toString(); }
    public void setUUID(UUID id) { uuid = id; }
    public RandomSource m_217043_() { return random; }
    public RandomSource getRandom() { return random; }
    public Vec3 m_20182_() { return position; }
    public Vec3 position() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double getX() { return m_20185_(); }
    public double getY() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double getZ() { return m_20189_(); }
    public void m_146884_(Vec3 pos) { position = pos; }
    public void setPos(double x, double y, double z) { m_146884_(new Vec3(x, y, z)); }
    public void m_6021_(double x, double y, double z) { setPos(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public void m_5616_(float yaw) {}
    public Vec3 m_20154_() { return Vec3.directionFromRotation(xRot, yRot); }
    public float eyeHeight() { return type.height * 0.85F; }
    public Vec3 m_146892_() { return position.m_82520_(0, eyeHeight(), 0); }
    /**
     * The partial tick is ignored here; Minecraft interpolates between the previous and current
     * position.
     */
    public Vec3 m_20299_(float partialTick) { return m_146892_(); }
    public AABB m_20191_() {
        double w = type.width / 2;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + type.height, getZ() + w);
    }
    public AABB getBoundingBox() { return m_20191_(); }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean value) { noGravity = value; }
    public Vec3 getDeltaMovement() { return delta; }
    public void m_20256_(Vec3 motion) { delta = motion; }
    /**
     * Always false here, with no riding support; Minecraft reports whether the entity rides or
     * carries another.
     */
    public boolean m_20159_() { return false; }
    public boolean m_20160_() { return false; }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean isAlive() { return m_6084_(); }
    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
        if (!level.f_46443_) Log.add("removed " + name());
    }
    public void discard() { m_146870_(); }
    public double m_20280_(Entity other) { return position.m_82557_(other.position); }
    public double distanceToSqr(Entity other) { return m_20280_(other); }
    public double distanceToSqr(Vec3 point) { return position.m_82557_(point); }
}
