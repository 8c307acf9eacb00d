// Stand-in for Minecraft's ClientLevel: the client's view of the attached player's server level (same entities, time, blocks).
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ClientLevel extends Level {
    public final ServerLevel server;
    public LocalPlayer player;

    public ClientLevel(ServerLevel server) { super(server.name, true); this.server = server; }
    @Override public long m_46467_() { return server.m_46467_(); }
    @Override public Entity m_6815_(int id) { return player != null && player.m_19879_() == id ? player : server.m_6815_(id); }
    /**
     * Minecraft's client level keeps its own entity list, updated from server packets and so
     * lagging behind the server; here every call reads the server level directly.
     */
    @Override public List<Entity> entities() { return server.entities().stream().map(e -> player != null && e == player.mirror ? player : e).toList(); }
    @Override public BlockHitResult m_45547_(ClipContext context) { return server.m_45547_(context); }
    @Override public RegistryAccess m_9598_() { return server.m_9598_(); }
    @Override public MinecraftServer m_7654_() { return null; }
}
