// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection.
package net.minecraft.server.network;

import net.minecraft.network.PacketListener;
import net.minecraft.server.level.ServerPlayer;
import stubs.host.Log;

public class ServerGamePacketListenerImpl implements PacketListener {
    private final ServerPlayer player;
    public boolean connected = true;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    @Override public boolean m_6198_() { return connected; }
    /**
     * Sets position at once; Minecraft also sends a teleport packet.
     */
    public void m_9774_(double x, double y, double z, float yaw, float pitch) {
        player.setPos(x, y, z);
        player.m_146922_(yaw);
        player.m_146926_(pitch);
        Log.add(String.format("teleported %s to (%.2f, %.2f, %.2f) yaw %.1f pitch %.1f", player.name(), x, y, z, yaw, pitch));
    }
}
