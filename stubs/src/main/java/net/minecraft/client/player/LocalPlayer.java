// Stand-in for Minecraft's LocalPlayer: the client's own player, mirroring its server player (id, UUID, position, rotation, life, capabilities).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class LocalPlayer extends AbstractClientPlayer {
    public final ServerPlayer mirror;

    public LocalPlayer(ClientLevel level, ServerPlayer mirror) {
        super(level, mirror.name());
        this.mirror = mirror;
        setUUID(mirror.m_20148_());
    }
    @Override public int m_19879_() { return mirror.m_19879_(); }
    @Override public int getId() { return m_19879_(); }
    @Override public Vec3 m_20182_() { return mirror.m_20182_(); }
    @Override public Vec3 position() { return m_20182_(); }
    @Override public double m_20185_() { return mirror.m_20185_(); }
    @Override public double getY() { return mirror.getY(); }
    @Override public double m_20189_() { return mirror.m_20189_(); }
    @Override public Vec3 m_146892_() { return mirror.m_146892_(); }
    @Override public float m_146908_() { return mirror.m_146908_(); }
    @Override public float m_146909_() { return mirror.m_146909_(); }
    @Override public Vec3 m_20154_() { return mirror.m_20154_(); }
    @Override public boolean m_6084_() { return mirror.m_6084_(); }
    /**
     * This hands back the server player's own capability objects, so changes show at once; in the
     * game the client player holds its own copy, updated only by sync packets.
     */
    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap) { return mirror.getCapability(cap); }
}
