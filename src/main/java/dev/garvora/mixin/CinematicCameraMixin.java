/*
 * While CinematicView supplies a shot, overrides the camera at the end of each setup call, placing
 * it at the shot's position and turning it toward the shot's focus. With no shot, the camera is
 * left exactly as setup placed it.
 */
package dev.garvora.mixin;

import dev.garvora.client.CinematicView;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Camera.class, remap = false)
public abstract class CinematicCameraMixin {

    @Shadow(aliases = "f_90560_", remap = false)
    private boolean detached;

    @Shadow
    protected abstract void m_90584_(double x, double y, double z);

    @Shadow
    protected abstract void m_90572_(float y, float x);

    @Inject(method = {"setup", "m_90575_"}, at = @At("TAIL"), remap = false, require = 1)
    private void garvora$scene(
            BlockGetter level,
            Entity entity,
            boolean detached,
            boolean mirrored,
            float partialTick,
            CallbackInfo callbackInfo
    ) {
        CinematicView.Shot shot = CinematicView.camera(partialTick);
        if (shot == null) {
            return;
        }

        // The this qualifier is needed because the detached parameter shadows the field; the
        // camera is forced detached even when setup was called with false.
        this.detached = true;
        m_90584_(shot.position().f_82479_, shot.position().f_82480_, shot.position().f_82481_);
        Vec3 focus = shot.focus().m_82546_(shot.position());
        // Yaw comes from the offset to the focus: a focus straight along +z gives atan2(0, 1) = 0
        // degrees, and one along +x gives atan2(-1, 0) = -90 degrees.
        float yaw = (float)Math.toDegrees(Math.atan2(-focus.f_82479_, focus.f_82481_));
        // Pitch is negated, so a focus above the position gives a negative pitch whenever
        // m_165924_() is positive.
        float pitch = (float)-Math.toDegrees(Math.atan2(focus.f_82480_, focus.m_165924_()));
        m_90572_(yaw, pitch);
    }
}
