// Stand-in for Minecraft's GuiGraphics: records each fill, string and blit (at its pose position and scale) in RenderSystem.drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }
    private String at(int x, int y) {
        Vector3f p = pose.m_85850_().m_252922_().transformPosition(x, y, 0, new Vector3f());
        return String.format("(%.1f, %.1f)", p.x, p.y);
    }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        RenderSystem.drawn.add(String.format("fill %s to %s color %08X", at(x1, y1), at(x2, y2), color));
    }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        // The color and shadow arguments are ignored; only the text, position and scale are
        // recorded.
        RenderSystem.drawn.add(String.format("string \"%s\" at %s scale %.3f", text, at(x, y), pose.m_85850_().m_252922_().m00()));
        return x + font.m_92895_(text);
    }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        RenderSystem.drawn.add(String.format("blit %s at %s u %.0f size %dx%d alpha %.2f", texture, at(x, y), u, width, height, RenderSystem.getShaderColor()[3]));
    }
}
