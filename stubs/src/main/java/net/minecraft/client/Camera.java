// Stand-in for Minecraft's Camera: setup places it at the entity's eyes with the entity's yaw and pitch.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private boolean f_90560_;
    private Vec3 position = Vec3.f_82478_;
    private float yRot, xRot;

    /**
     * The mirrored flag is ignored and a detached camera stays at the eyes, where Minecraft turns
     * or pulls it back.
     */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        f_90560_ = detached;
        m_90572_(entity.m_146908_(), entity.m_146909_());
        Vec3 eye = entity.m_20299_(partialTick);
        m_90584_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
    }
    protected void m_90584_(double x, double y, double z) { position = new Vec3(x, y, z); }
    protected void m_90572_(float yaw, float pitch) { yRot = yaw; xRot = pitch; }
    public Vec3 getPosition() { return position; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public boolean isDetached() { return f_90560_; }
}
