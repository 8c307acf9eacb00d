// Stand-in for Minecraft's PoseStack: a stack of model matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
    public record Pose(Matrix4f m_252922_, Matrix3f m_252943_) {}
    private final ArrayDeque<Pose> stack = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public void m_85836_() { stack.push(new Pose(new Matrix4f(m_85850_().m_252922_()), new Matrix3f(m_85850_().m_252943_()))); }
    public void m_85849_() { stack.pop(); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { m_85850_().m_252922_().translate(x, y, z); }
    /**
     * Only the position matrix is scaled here, unlike Minecraft's PoseStack, which also rescales
     * the normal matrix.
     */
    public void m_85841_(float x, float y, float z) { m_85850_().m_252922_().scale(x, y, z); }
    public Pose m_85850_() { return stack.peek(); }
}
