// Stand-in for Minecraft's Screen: an open GUI screen with the client's font.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class Screen {
    protected Font font = Minecraft.m_91087_().font;

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
