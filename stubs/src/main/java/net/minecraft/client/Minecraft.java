// Stand-in for Minecraft's client singleton: level, player, open screen, options, window and font.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font font = new Font();
    /**
     * The window keeps a fixed 427 by 240 size, unlike the game's resizable one.
     */
    private final Window window = new Window(427, 240);

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
}
