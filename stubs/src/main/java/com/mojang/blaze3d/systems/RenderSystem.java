// Stand-in for Minecraft's RenderSystem: shader colour, shader and texture state, and the log of what was drawn.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    /** Host side: one line per fill, string, blit or draw, until the host clears it. */
    public static final List<String> drawn = new ArrayList<>();
    private static final float[] color = {1, 1, 1, 1};
    private static ShaderInstance shader;
    private static final int[] textures = new int[12];
    private static final List<ResourceLocation> ids = new ArrayList<>();

    public static float[] getShaderColor() { return color; }
    public static void setShaderColor(float r, float g, float b, float a) { color[0] = r; color[1] = g; color[2] = b; color[3] = a; }
    public static ShaderInstance getShader() { return shader; }
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    public static int getShaderTexture(int unit) { return textures[unit]; }
    public static void setShaderTexture(int unit, int id) { textures[unit] = id; }
    /** Texture ids are handed out on first use, from 1. */
    public static void setShaderTexture(int unit, ResourceLocation texture) {
        if (!ids.contains(texture)) ids.add(texture);
        textures[unit] = ids.indexOf(texture) + 1;
    }
    public static ResourceLocation textureName(int id) { return id == 0 ? null : ids.get(id - 1); }
}
