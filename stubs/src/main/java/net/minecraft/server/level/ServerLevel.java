// Stand-in for Minecraft's ServerLevel: a server dimension that ticks its entities and sends particles.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import stubs.host.Log;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, String name) { super(name, false); this.server = server; }
    @Override public MinecraftServer m_7654_() { return server; }
    @Override public RegistryAccess m_9598_() { return server.registryAccess; }
    public Entity m_8791_(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
        return null;
    }
    public Entity getEntity(UUID id) { return m_8791_(id); }
    public Iterable<Entity> m_8583_() { return List.copyOf(entities); }
    public Iterable<Entity> getAllEntities() { return m_8583_(); }
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Log.add(String.format("particles %s x%d at (%.1f, %.1f, %.1f)", type.name(), count, x, y, z));
        return count;
    }
    /** One game tick: time advances, then every entity but the players ticks (players tick with their connection). */
    public void tick() {
        gameTime++;
        for (Entity e : entities()) if (!(e instanceof ServerPlayer) && !e.m_213877_()) e.m_8119_();
    }
}
