// Stand-in for Minecraft's BufferUploader: a draw is recorded with the shader, texture 0 and colour alpha in use.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public final class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer b) {
        RenderSystem.drawn.add(String.format("draw %d vertices shader %s texture %s alpha %.2f at (%.1f, %.1f) size %.1fx%.1f",
                b.vertices(), RenderSystem.getShader() == null ? "none" : RenderSystem.getShader().getName(),
                RenderSystem.textureName(RenderSystem.getShaderTexture(0)), RenderSystem.getShaderColor()[3],
                b.minX(), b.minY(), b.maxX() - b.minX(), b.maxY() - b.minY()));
    }
}
