// Stand-in for Minecraft's BufferBuilder: counts the vertices built, their transformed x/y bounds and the widest primitive.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    /** width: the longest first edge (vertex 0 to 1) of any primitive. */
    public record RenderedBuffer(VertexFormat.Mode mode, int vertices, float width, float minX, float minY, float maxX, float maxY) {
        public int primitives() { return vertices / mode.primitiveLength; }
    }
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private int vertices;
    private float width, minX, minY, maxX, maxY;
    private final Vector3f current = new Vector3f(), previous = new Vector3f();

    /**
     * A second begin before end is accepted here, unlike Minecraft's BufferBuilder, which throws
     * "Already building!".
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode; vertices = 0; width = 0;
        minX = minY = Float.MAX_VALUE; maxX = maxY = -Float.MAX_VALUE;
    }
    public RenderedBuffer m_231175_() { return new RenderedBuffer(mode, vertices, width, minX, minY, maxX, maxY); }
    @Override public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { pose.transformPosition(x, y, z, current); return this; }
    /**
     * Colour, UV, overlay, light and normal are ignored here, unlike Minecraft's BufferBuilder,
     * which writes them into its vertex data.
     */
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    @Override public VertexConsumer m_7421_(float u, float v) { return this; }
    @Override public VertexConsumer m_86008_(int overlay) { return this; }
    @Override public VertexConsumer m_85969_(int light) { return this; }
    @Override public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    @Override public void m_5752_() {
        if (vertices++ % mode.primitiveLength == 1) width = Math.max(width, current.distance(previous));
        previous.set(current);
        minX = Math.min(minX, current.x); minY = Math.min(minY, current.y);
        maxX = Math.max(maxX, current.x); maxY = Math.max(maxY, current.y);
    }
}
