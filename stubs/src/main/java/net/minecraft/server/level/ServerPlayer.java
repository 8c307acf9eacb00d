// Stand-in for Minecraft's ServerPlayer: a player on the server with its connection and permission level.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import stubs.host.Log;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        f_8924_ = server;
    }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ServerLevel serverLevel() { return m_284548_(); }
    /**
     * Logs the text instead of sending it to the client, and the action-bar flag is ignored.
     */
    @Override public void m_5661_(Component message, boolean actionBar) {
        Log.add("message to " + name() + ": " + message.getString());
    }
}
