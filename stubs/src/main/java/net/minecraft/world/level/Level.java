// Stand-in for Minecraft's Level: game time, entities, solid unit blocks, sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import stubs.host.Log;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final String name;
    protected final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> blocks = new HashSet<>();
    protected long gameTime;

    protected Level(String name, boolean clientSide) { this.name = name; this.f_46443_ = clientSide; }

    @Override public boolean isClientSide() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public long getGameTime() { return m_46467_(); }
    public abstract RegistryAccess m_9598_();
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }
    public List<Entity> entities() { return List.copyOf(entities); }
    public void removeEntity(Entity entity) { entities.remove(entity); }
    /**
     * Always adds and returns true, even for an entity already listed or with a UUID in use;
     * Minecraft's server level refuses duplicates and returns false.
     */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        if (!f_46443_) Log.add("spawned " + entity.name() + " at " + entity.m_20182_());
        return true;
    }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : List.copyOf(entities))
            if (type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    @Override public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return m_6443_(type, box, filter);
    }
    /** The nearest solid block face on the segment, else a miss at its end. */
    @Override public BlockHitResult m_45547_(ClipContext context) {
        Vec3 best = null;
        for (BlockPos pos : blocks) {
            Optional<Vec3> hit = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1).m_82371_(context.from(), context.to());
            if (hit.isPresent() && (best == null || hit.get().m_82557_(context.from()) < best.m_82557_(context.from()))) best = hit.get();
        }
        return best == null ? new BlockHitResult(context.to(), true) : new BlockHitResult(best, false);
    }
    /**
     * Only logs the sound here; Minecraft's server level sends it to nearby players except the one
     * given.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!f_46443_) Log.add(String.format("sound %s at (%.1f, %.1f, %.1f) volume %.2f pitch %.2f", sound.location(), x, y, z, volume, pitch));
    }
}
