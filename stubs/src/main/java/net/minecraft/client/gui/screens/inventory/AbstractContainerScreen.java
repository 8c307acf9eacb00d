// Stand-in for Minecraft's AbstractContainerScreen: a centred 176x166 container screen whose render draws its background.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractContainerScreen extends Screen {
    private final Window window = Minecraft.m_91087_().m_91268_();
    protected int leftPos = (window.m_85445_() - 176) / 2, topPos = (window.m_85446_() - 166) / 2;

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
    /**
     * Only the background is drawn; Minecraft's render also draws slots, labels and tooltips.
     */
    @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { m_7286_(graphics, partialTick, mouseX, mouseY); }
}
