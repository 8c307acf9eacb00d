package dev.garvora.client;

import net.minecraft.world.phys.Vec3;

/**
 * Computes camera position and focus for a scene between a caster and a
 * target, given the normalized scene progress.
 */
public final class CameraPath {
    public record Shot(Vec3 position, Vec3 focus) {}

    /**
     * Clamped smoothstep: ease(0.25) = 0.15625 and ease(0.5) = 0.5.
     */
    private static double ease(double t) {
        t = Math.max(0.0, Math.min(1.0, t));
        return t * t * (3.0 - 2.0 * t);
    }

    public static Shot sample(Vec3 caster, Vec3 target, double normalized) {
        Vec3 forward = target.m_82546_(caster).m_82541_();
        if (forward.m_82556_() < 1.0e-2) forward = new Vec3(0, 0, 1);
        // Horizontal perpendicular to forward. It is zero when forward is vertical, hence the
        // fallback.
        Vec3 side = new Vec3(-forward.f_82481_, 0, forward.f_82479_).m_82541_();
        if (side.m_82556_() < 1.0e-2) side = new Vec3(1, 0, 0);
        double distance = caster.m_82554_(target);

        // Over-the-shoulder start, then a high side view of the whole scene.
        double early = ease(normalized / 0.35);
        Vec3 start = caster.m_82549_(forward.m_82490_(2.6))
                .m_82549_(side.m_82490_(1.8 + early * 0.7))
                .m_82520_(0, 0.35, 0);
        // The side offset caps at 12 and the rise caps at 5. At a distance of 20 the apex is 10 to
        // the side and 3.1 up.
        Vec3 apex = caster.m_165921_(target, 0.4)
                .m_82549_(side.m_82490_(Math.min(12.0, 4.0 + distance * 0.3)))
                .m_82520_(0, Math.min(5.0, 1.5 + distance * 0.08), 0);
        // Rises between progress 0.30 and 0.80, overlapping the shoulder drift.
        double toHigh = ease((normalized - 0.30) / 0.50);
        Vec3 position = start.m_165921_(apex, toHigh);
        Vec3 focus = caster.m_165921_(caster.m_165921_(target, 0.4), toHigh);

        // Final cut close to the target.
        double impact = ease((normalized - 0.95) / 0.12);
        Vec3 near = target.m_82549_(side.m_82490_(3.5)).m_82546_(forward.m_82490_(2.0)).m_82520_(0, 0.8, 0);
        position = position.m_165921_(near, impact);
        focus = focus.m_165921_(target, impact);
        return new Shot(position, focus);
    }

    private CameraPath() {}
}
