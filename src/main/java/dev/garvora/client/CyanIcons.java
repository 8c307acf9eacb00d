/*
 * Draws GUI icons through a custom shader registered under GarvoRa.id("cyan_icon"). The shaders
 * handler runs on the client mod bus during shader registration and stores the built instance in a
 * static field. blit reads that field and uses the ordinary textured draw while it is still null.
 * blit draws a renderSize square at the origin of the current pose, so callers such as IconMixin
 * must move and scale the pose first.
 */
package dev.garvora.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.garvora.GarvoRa;

import java.io.IOException;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = GarvoRa.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CyanIcons {

    /**
     * Null until the registration event delivers the instance through the callback; it is read on
     * every blit.
     */
    private static ShaderInstance shader;

    @SubscribeEvent
    public static void shaders(RegisterShadersEvent event) throws IOException {
        event.registerShader(
                new ShaderInstance(
                        event.getResourceProvider(),
                        GarvoRa.id("cyan_icon"),
                        DefaultVertexFormat.f_85817_
                ),
                instance -> shader = instance
        );
    }

    public static void blit(GuiGraphics guiGraphics, ResourceLocation texture, int renderSize) {
        // Falls back to the plain blit until the shader has been registered
        if (shader == null) {
            guiGraphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, renderSize, renderSize, renderSize, renderSize);
            return;
        }

        // The previous shader and texture slot 0 are captured so the finally block can put them
        // back even if drawing throws; otherwise later GUI draws would keep using the cyan shader.
        ShaderInstance previous = RenderSystem.getShader();
        int previousTexture = RenderSystem.getShaderTexture(0);
        try {
            RenderSystem.setShader(() -> shader);
            RenderSystem.setShaderTexture(0, texture);
            Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();
            BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
            // This vertex format must match the one the shader was built with in shaders.
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            // The four corners of the 0..renderSize square, each paired with 0 or 1 in both
            // coordinates, so the full 0–1 range of the texture covers the square once.
            buffer.m_252986_(matrix, 0.0F, renderSize, 0.0F).m_7421_(0.0F, 1.0F).m_5752_();
            buffer.m_252986_(matrix, renderSize, renderSize, 0.0F).m_7421_(1.0F, 1.0F).m_5752_();
            buffer.m_252986_(matrix, renderSize, 0.0F, 0.0F).m_7421_(1.0F, 0.0F).m_5752_();
            buffer.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_7421_(0.0F, 0.0F).m_5752_();
            BufferUploader.m_231202_(buffer.m_231175_());
        } finally {
            RenderSystem.setShader(() -> previous);
            RenderSystem.setShaderTexture(0, previousTexture);
        }
    }
}
